/*
 * Handles the real-name dialog's buttons. Cancel dismisses the dialog. Submit requires both fields
 * to be non-empty, with a toast for the first one that is missing, and then starts
 * RealNameVerifyTask, which dismisses the dialog itself on success.
 */
package com.valnonor.sdk.usercenter;

import android.widget.Toast;

import com.valnonor.sdk.ui.RealNameInputDialog;
import com.valnonor.sdk.ui.RealNameInputListener;

class RealNameInputCallback
        implements RealNameInputListener
{
    final RealNameClickListener realNameClick;
    final RealNameInputDialog dialog;

    RealNameInputCallback(RealNameClickListener paramRealNameClickListener, RealNameInputDialog paramRealNameInputDialog)
    {
        realNameClick = paramRealNameClickListener;
        dialog = paramRealNameInputDialog;
    }

    @Override
    public void onCancel()
    {
        dialog.dismiss();
    }

    @Override
    public void onSubmit(String realName, String idCard)
    {
        // Only the exact empty string is rejected; a name of spaces passes, and a null argument
        // would throw here.
        if (realName.equals(""))
        {
            Toast.makeText(realNameClick.fragment.getActivity(), "请填写真实姓名", Toast.LENGTH_LONG).show();
            return;
        }
        if (idCard.equals(""))
        {
            Toast.makeText(realNameClick.fragment.getActivity(), "请填写身份证号", Toast.LENGTH_LONG).show();
            return;
        }
        new RealNameVerifyTask(this, realName, idCard).execute();
    }
}
