/*
 * Hosts the user center screen. onCreateView inflates a layout looked up by name through
 * MResource, and bindViews attaches to each view a small listener object that holds this fragment.
 * loadUserInfo starts UserInfoLoadTask, whose result comes back through bindUserInfo. The
 * listeners read or change the package-visible fields userInfo, loginText, floatToggleIcon,
 * quickLoginIcon and avatarUrl. User info is fetched again on every onResume, so changes made in
 * launched activities or dialogs appear on return.
 */
package com.valnonor.sdk.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.UserCencerResult;
import com.valnonor.sdk.util.MResource;

public class UserCenterFragment extends Fragment
{
  private ImageView avatarView;
  private ImageView vipIcon;
  private ImageView payVipIcon;
  private View rootView;
  private TextView nameText;
  /**
   * Package-visible so that CopyUserClickListener can read the displayed login name.
   */
  TextView loginText;
  private TextView vipText;
  private TextView ptbText;
  private TextView djqText;
  private TextView discountValueText;
  private TextView discountCountText;
  private TextView kefuText;
  private TextView systemMessageText;
  private TextView yuyueText;
  private TextView messageText;
  private TextView starText;
  private LinearLayout discountLayout;
  private LinearLayout trumpetLayout;
  private LinearLayout realNameLayout;
  private LinearLayout changePhoneLayout;
  private LinearLayout changePasswordLayout;
  /**
   * Last result stored by UserInfoLoadTask, null before the first load or after a null result; the
   * phone and password listeners check it before reading the ismobile flag.
   */
  UserCencerResult userInfo;
  /**
   * Changed by SafeToggleClickListener and SafeToggleCallback to show the float state.
   */
  ImageView floatToggleIcon;
  ImageView quickLoginIcon;
  /**
   * Avatar URL from the last successful load, which PtbClickListener passes on; it is "" until
   * then.
   */
  String avatarUrl = "";

  /**
   * Must run after rootView is inflated, because every lookup goes through it. Ids are resolved by
   * name through MResource, so renaming an id in the layout means changing the matching string
   * here.
   */
  private void bindViews()
  {
    rootView.findViewById(MResource.getIdByName(getActivity(), "id", "copy_user")).setOnClickListener(new CopyUserClickListener(this));

    // The change_user view logs out: LogoutClickListener clears the login state and finishes the
    // activity.
    rootView.findViewById(MResource.getIdByName(getActivity(), "id", "change_user")).setOnClickListener(new LogoutClickListener(this));
    messageText = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "message_number"));
    avatarView = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "user_icon"));
    nameText = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "user_name"));
    loginText = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "user_login"));
    vipIcon = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "vip_image1"));
    payVipIcon = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "vip_image2"));
    ptbText = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "ptb_number"));
    ptbText.setOnClickListener(new PtbClickListener(this));

    starText = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "star_number"));
    starText.setOnClickListener(new StarRecordClickListener(this));
    vipText = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "vip_text"));
    // Tapping the VIP text goes to GameBoxClickListener, which opens an external app or its web
    // page.
    vipText.setOnClickListener(new GameBoxClickListener(this));
    floatToggleIcon = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "float_open_close"));
    floatToggleIcon.setOnClickListener(new SafeToggleClickListener(this));
    quickLoginIcon = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "open_quick_login"));
    // Only the on state is set here; the off state relies on the layout's default image. The value
    // comes from the in-memory flag, not from the tr_quick preference that the toggle writes.
    if (ValnonorSDKAppService.quickLoginEnabled) {
      quickLoginIcon.setImageResource(MResource.getIdByName(getActivity(), "drawable", "valnonor_safe_open"));
    }
    quickLoginIcon.setOnClickListener(new QuickLoginToggleClickListener(this));
    djqText = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "djq_number"));
    djqText.setOnClickListener(new DjqClickListener(this));
    discountValueText = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "discount_value"));
    discountCountText = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "discount_number"));
    trumpetLayout = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "trumpet_lin"));
    trumpetLayout.setOnClickListener(new TrumpetClickListener(this));
    changePasswordLayout = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "change_password_lin"));
    changePasswordLayout.setOnClickListener(new ChangePasswordClickListener(this));
    changePhoneLayout = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "change_phone_lin"));
    changePhoneLayout.setOnClickListener(new ChangePhoneClickListener(this));
    discountLayout = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "discount_lin"));
    discountLayout.setOnClickListener(new DiscountClickListener(this));
    kefuText = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "kefu"));
    kefuText.setOnClickListener(new KefuClickListener(this));

    systemMessageText = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "system_message"));
    systemMessageText.setOnClickListener(new SystemMessageClickListener(this));

    yuyueText = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "yuyue"));
    yuyueText.setOnClickListener(new YuyueClickListener(this));
    realNameLayout = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "real_name_lin"));
    realNameLayout.setOnClickListener(new RealNameClickListener(this));
  }

  /**
   * UserInfoLoadTask calls this after checking that the result and its uinfo and coupon parts are
   * non-null. It returns early when the fragment is detached, because getActivity() is then null
   * and Glide and the resource lookups need a context.
   */
  final void bindUserInfo(UserCencerResult paramUserCencerResult)
  {
    if (getActivity() == null) {
      return;
    }
    RequestOptions localRequestOptions = new RequestOptions();
    // A failed avatar load shows the fallback logo drawable, and a loaded avatar is cropped to a
    // circle.
    localRequestOptions.error(MResource.getIdByName(getActivity(), "drawable", "mily_user_logo")).circleCrop();
    Glide.with(getActivity()).load(paramUserCencerResult.getC().getUinfo().getAvatar()).apply(localRequestOptions).into(avatarView);
    nameText.setText(paramUserCencerResult.getC().getUinfo().getNicename());
    if ((paramUserCencerResult.getC().getUinfo().getNicename() == null) || (paramUserCencerResult.getC().getUinfo().getNicename().equals("")))
    {
      nameText.setText("昵称");
    }
    // CopyUserClickListener strips this four-character prefix with substring(4), so the prefix and
    // that call must be changed together.
    loginText.setText("用户名:" + paramUserCencerResult.getC().getUinfo().getUser_login());
    if ((paramUserCencerResult.getC().getUinfo().getVippic() == null) || (paramUserCencerResult.getC().getUinfo().getVippic().equals("")))
    {
      // An empty badge URL hides the badge and leaves it without a click handler; a later load
      // with a URL shows it again.
      vipIcon.setVisibility(View.GONE);
    }
    else
    {
      vipIcon.setVisibility(View.VISIBLE);
      Glide.with(getActivity()).load(paramUserCencerResult.getC().getUinfo().getVippic()).into(vipIcon);
      vipIcon.setOnClickListener(new VipIconClickListener(this));
    }
    // Uses the same show-or-hide rule as the VIP badge, with PayVipClickListener as the handler.
    if ((paramUserCencerResult.getC().getUinfo().getPaypic() == null) || (paramUserCencerResult.getC().getUinfo().getPaypic().equals("")))
    {
      payVipIcon.setVisibility(View.GONE);
    }
    else
    {
      payVipIcon.setVisibility(View.VISIBLE);
      Glide.with(getActivity()).load(paramUserCencerResult.getC().getUinfo().getPaypic()).into(payVipIcon);
      payVipIcon.setOnClickListener(new PayVipClickListener(this));
    }
    djqText.setText(paramUserCencerResult.getC().getUinfo().getDjq());
    this.ptbText.setText("" + paramUserCencerResult.getC().getUinfo().getMoney());
    starText.setText(paramUserCencerResult.getC().getUinfo().getStarcoin());
    // parseInt accepts only an integer string; a value such as "12.5" throws NumberFormatException
    // here, after the balance text has already been set.
    ValnonorSDKAppService.userMoney = Integer.parseInt(paramUserCencerResult.getC().getUinfo().getMoney());
    discountValueText.setText("" + paramUserCencerResult.getC().getCoupon().getMoney());
    // For example, a count of 3 shows "共3张".
    discountCountText.setText("共" + paramUserCencerResult.getC().getCoupon().getCount() + "张");
    // A value of "1" marks the row as bound and turns off its clicks; no branch here turns them
    // back on.
    if (paramUserCencerResult.getC().getUinfo().getId_card().equals("1"))
    {
      TextView idCardText = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "id_card_text"));
      idCardText.setText("已绑定");
      idCardText.setTextColor(Color.parseColor("#000000"));
      realNameLayout.setClickable(false);
    }
    TextView phoneText = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "bing_phone_text"));
    // Here only "0" shows the bind prompt, while ChangePhoneClickListener opens the unbind dialog
    // only for "1".
    if (paramUserCencerResult.getC().getUinfo().getIsmobile().equals("0"))
    {
      phoneText.setText("绑定手机");
    }
    else
    {
      phoneText.setText(paramUserCencerResult.getC().getUinfo().getMobile());
      phoneText.setTextColor(Color.parseColor("#000000"));
    }
    // "0" unread hides the badge; otherwise it is shown with the count.
    if (paramUserCencerResult.getC().getUinfo().getWeidu().equals("0"))
    {
      messageText.setVisibility(View.GONE);
    }
    else
    {
      messageText.setVisibility(View.VISIBLE);
      messageText.setText(paramUserCencerResult.getC().getUinfo().getWeidu());
    }
  }

  /**
   * Starts a new task on each call without cancelling an earlier one. onCreateView and onResume
   * both call it, so opening the screen can start two loads, and each non-null result is bound as
   * it arrives.
   */
  final void loadUserInfo()
  {
    new UserInfoLoadTask(this).execute();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if ((requestCode == 10) && (resultCode == 20)) {
      getActivity().finish();
    }
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    rootView = paramLayoutInflater.inflate(MResource.getIdByName(getActivity(), "layout", "fragment_my_cencer"), paramViewGroup, false);
    bindViews();
    loadUserInfo();
    return rootView;
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Reloads after returning from any launched activity or app, so balances, the phone row and
    // the unread badge are updated.
    loadUserInfo();
  }
}
