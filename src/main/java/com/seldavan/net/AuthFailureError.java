/*
 * Signals rejected credentials, optionally carrying an Intent that can resolve the problem.
 */
package com.seldavan.net;

import android.content.Intent;

public class AuthFailureError extends VolleyError {
    private Intent mResolutionIntent;

    public AuthFailureError()
    {
    }

    /**
     * Only this constructor sets the Intent; the others leave it null, so getResolutionIntent
     * returns null for them.
     */
    public AuthFailureError(Intent intent)
    {
        this.mResolutionIntent = intent;
    }

    public AuthFailureError(NetworkResponse response)
    {
        super(response);
    }


    public AuthFailureError(String exceptionMessage)
    {
        super(exceptionMessage);
    }


    public AuthFailureError(String exceptionMessage, Exception reason)
    {
        super(exceptionMessage, reason);
    }


    public Intent getResolutionIntent()
    {
        return this.mResolutionIntent;
    }


    @Override
    public String getMessage()
    {
        if (this.mResolutionIntent != null)
        {
            return "User needs to (re)enter credentials.";
        }
        return super.getMessage();
    }
}
