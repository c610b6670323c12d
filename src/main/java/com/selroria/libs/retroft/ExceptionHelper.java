package com.selroria.libs.retroft;

import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.appl.ApplBase;

/**
 * Handles a failed request: logs it and tells the user that the data could not be loaded.
 */
public class ExceptionHelper {

    /**
     * Every failure gets the same message whatever its cause. The toast uses the application
     * context, so it still shows after the screen has gone.
     */
    public static String handleException(Throwable throwable) {
        Logger.e(throwable, "request failed");
        String message = ApplBase.getAppl().getString(R.string.data_load_fail_try_again);
        Toast.makeText(ApplBase.getAppl(), message, Toast.LENGTH_SHORT).show();
        return message;
    }
}
