/*
 * Sends the entered name and ID number to the server off the UI thread and applies the reply on
 * it. doInBackground builds a JSON body with the current username, both fields and the game id,
 * then calls ApiClient.realNameAuth. onPostExecute forwards to onVerified. On code 1, onVerified
 * stores the returned nrz, frz and lmit in the app service and closes the dialog; otherwise it
 * shows the reply's data in a toast.
 */
package com.valnonor.sdk.usercenter;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class RealNameVerifyTask
        extends AsyncTask<Void, Void, ResultCode> {
    final RealNameInputCallback callback;
    final String realName;
    final String idCard;

    RealNameVerifyTask(RealNameInputCallback paramRealNameInputCallback, String realName, String idCard) {
        callback = paramRealNameInputCallback;
        this.realName = realName;
        this.idCard = idCard;
    }

    @Override
    @SuppressLint({"WrongThread"})
    protected ResultCode doInBackground(Void... paramVarArgs) {
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("i", ValnonorSDKAppService.currentUser.username);
            localJSONObject.put("r", realName);
            localJSONObject.put("id", idCard);
            localJSONObject.put("g", ValnonorSDKAppService.gameId);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }

        return ApiClient.getInstance(callback.realNameClick.fragment.getActivity()).realNameAuth(localJSONObject.toString());
    }

    protected void onVerified(ResultCode paramResultCode) {
        super.onPostExecute(paramResultCode);
        // For any code other than 1 the dialog stays open, so the user can correct the input and
        // submit again.
        if (paramResultCode.code == 1) {
            ValnonorSDKAppService.nrz = Integer.valueOf(paramResultCode.nrz);
            ValnonorSDKAppService.frz = Integer.valueOf(paramResultCode.frz);
            ValnonorSDKAppService.limit = Double.valueOf(paramResultCode.lmit);
            callback.dialog.dismiss();
        } else {
            Toast.makeText(callback.realNameClick.fragment.getActivity(), paramResultCode.data + "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPostExecute(ResultCode paramResultCode) {
        onVerified(paramResultCode);
    }
}
