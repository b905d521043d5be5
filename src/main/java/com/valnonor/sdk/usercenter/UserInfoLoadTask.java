/*
 * Fetches the user center data through ApiClient on a background thread and hands it to the
 * fragment on the UI thread. onPostExecute forwards to onUserInfoLoaded, which stores the result
 * in userInfo before checking it. It then either shows a load-failure toast or binds the views and
 * records the avatar URL.
 */
package com.valnonor.sdk.usercenter;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.UserCencerResult;
import com.valnonor.sdk.util.ApiClient;

class UserInfoLoadTask
        extends AsyncTask<Void, Void, UserCencerResult> {
    final UserCenterFragment fragment;

    UserInfoLoadTask(UserCenterFragment paramUserCenterFragment) {
        fragment = paramUserCenterFragment;
    }

    @Override
    protected UserCencerResult doInBackground(Void... paramVarArgs) {

        return ApiClient.getInstance(fragment.getActivity()).getUserCenter();
    }

    protected void onUserInfoLoaded(UserCencerResult paramUserCencerResult) {
        super.onPostExecute(paramUserCencerResult);
        // Stored before the check, so a null result also clears the previous info and makes the
        // phone and password listeners do nothing until the next load.
        fragment.userInfo = paramUserCencerResult;
        if ((paramUserCencerResult == null) || (paramUserCencerResult.getC().getUinfo() == null) || (paramUserCencerResult.getC().getCoupon() == null)) {
            Toast.makeText(fragment.getActivity(), "数据加载失败,请检查网络", Toast.LENGTH_SHORT).show();
        } else {
            fragment.bindUserInfo(paramUserCencerResult);
            fragment.avatarUrl = paramUserCencerResult.getC().getUinfo().getAvatar();
        }
    }

    @Override
    protected void onPostExecute(UserCencerResult paramUserCencerResult) {
        onUserInfoLoaded(paramUserCencerResult);
    }
}
