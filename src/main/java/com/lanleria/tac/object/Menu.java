/*
 * Public mutable fields: the label, the icon resource id, the type code and the selection flag.
 */
package com.lanleria.tac.object;

/**
 * One entry of the navigation drawer.
 */
public class Menu {

	public String title;
	public int base_icon;
	public int type;
	public boolean isSelected;

}
