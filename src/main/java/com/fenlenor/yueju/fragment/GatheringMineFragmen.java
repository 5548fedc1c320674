/*
 * Fills an empty-list page with a hint and a confirm button whose target depends on the pageName
 * argument. For "SponsorGatheringActivity" it hides the picture and the second hint. The button
 * then opens the publish page when both a token and user details are present, and the login page
 * otherwise. For any other or missing name, the button opens the authentication screen. The button
 * is set to GONE at the start, and neither branch makes it visible.
 */
package com.fenlenor.yueju.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.AuthenticationActivity;
import com.fenlenor.yueju.activity.LoginPage300Activity;
import com.fenlenor.yueju.activity.PublishMeetingPageActivity;
import com.fenlenor.yueju.util.AppContent;

public class GatheringMineFragmen extends Fragment {
    private Activity activity;
    private Button confirmBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gathering_mine, null);
        activity = getActivity();
        // inflate was given no root, so the view has no layout params; match_parent is set here so
        // the view fills its container.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        confirmBtn = (Button) view.findViewById(R.id.lr_confirm_btn);
        confirmBtn.setVisibility(View.GONE);
        confirmBtn.setEnabled(true);
        Bundle bundle = getArguments();
        String page_name = null;
        // Arguments are optional here; without them page_name stays null and the authentication
        // branch is used.
        if (bundle != null) {
            page_name = bundle.getString("pageName");
        }

        // Used only by the else-branch listener, which reuses this one instance on every click.
        Intent intent = new Intent();
        // 当我发起的聚会页面
        if ("SponsorGatheringActivity".equals(page_name)) {
            ImageView mineImage = (ImageView) view.findViewById(R.id.gathering_mine_imege);
            TextView twoText = (TextView) view.findViewById(R.id.gathering_mine_tips_two);
            TextView oneText = (TextView) view.findViewById(R.id.gathering_mine_tips_one);
            // 4 is View.INVISIBLE, so these views keep their space while hidden.
            mineImage.setVisibility(4);
            twoText.setVisibility(4);
            oneText.setText("您尚未分享过干货");
            confirmBtn.setText("我来发一局");
            confirmBtn.setVisibility(View.GONE);
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Both the saved token and the user details must be non-null for the publish
                    // page to open.
                    if (AppContent.SAVE_USER_TOKEN != null && AppContent.USER_DETIALS_INFO != null) {
                        // 跳发布局页面
                        Intent intent = new Intent();
                        intent.setClass(activity, PublishMeetingPageActivity.class);
                        startActivity(intent);
                        // Called right after startActivity so the new screen slides in from the
                        // bottom.
                        activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                    } else {
                        // 跳转到登陆页面
                        Intent it = new Intent(activity, LoginPage300Activity.class);
                        it.putExtra("fromPage", "other");
                        startActivity(it);
                        activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                    }
                }
            });
        } else {
            confirmBtn.setText("立即认证身份");
            // No login check and no custom transition on this path; the authentication screen
            // opens directly.
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    intent.setClass(activity, AuthenticationActivity.class);
                    startActivity(intent);
                }
            });
        }
        return view;
    }
}
