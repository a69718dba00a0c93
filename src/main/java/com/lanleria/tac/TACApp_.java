package com.lanleria.tac;

/**
 * Intercept the creation of {@link TACApp}.
 * <p/>
 *
 */
public final class TACApp_
    extends TACApp
{


    private void init_() {
    }

    @Override
    public void onCreate() {
        init_();
        // init_ runs before super.onCreate, so its setup precedes TACApp's own.
        super.onCreate();
    }

}
