/*
 * Shows one empty-state hint whose text is chosen by the flag argument. The FLAG_ constants are
 * the accepted values for the TEXT_FLAG key, which the caller puts in the arguments. Each value
 * maps to one fixed message about missing bookings, applications, participation, hosting,
 * listening or messages, worded for either the user or another person.
 */
package com.fenlenor.yueju.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlenor.yueju.R;

public class GatheringTipsFragment extends Fragment {

    private Activity activity;
    /**
     * The argument key the caller must use; its value should be one of the FLAG_ constants below.
     */
    public static final String TEXT_FLAG = "flag";
    public static final String FLAG_SUBCRIBE_ME = "subcribe_me";
    public static final String FLAG_SUBCRIBE_OTHER = "subcribe_other";
    public static final String FLAG_APPLY_ME = "apply_me";
    public static final String FLAG_APPLY_OTHER = "apply_other";
    public static final String FLAG_JOIN_ME = "join_me";
    public static final String FLAG_JOIN_OTHER = "join_other";
    public static final String FLAG_HOST_ME = "host_me";
    public static final String FLAG_HOST_OTHER = "host_other";
    public static final String FLAG_AUDIT_ME = "audit_me";
    public static final String FLAG_AUDIT_OTHER = "audit_other";
    public static final String FLAG_MINE_MSG = "mine_msg";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gathering_tips, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        TextView tipsOneTextView = (TextView) view.findViewById(R.id.gathering_tips_tips_one);
        activity = getActivity();
        Bundle bundle = getArguments();
        // A missing bundle or a missing key leaves flag null, and the layout's own text is kept.
        String flag = null;
        if (bundle != null) {
            flag = bundle.getString(TEXT_FLAG);
        }
        // Starts empty so that an unrecognised flag clears the text view instead of keeping the
        // layout text.
        String stringText = "";
        if (flag != null) {
            // 当我预约页面
            if (FLAG_SUBCRIBE_ME.equals(flag)) {
                stringText = "你没有任何预约的局信息！";
            }
            // 他人预约页面
            else if (FLAG_SUBCRIBE_OTHER.equals(flag)) {
                stringText = "他没有任何预约的局信息！";
            }
            // 当我申请页面
            else if (FLAG_APPLY_ME.equals(flag)) {
                stringText = "您尚未申请过分享会";
            }
            // 当我参与页面
            else if (FLAG_JOIN_ME.equals(flag)) {
                stringText = "您尚未参与过分享会";
            }
            // 他人参与页面
            else if (FLAG_JOIN_OTHER.equals(flag)) {
                stringText = "他尚未参与过分享会";
            }
            // 当我主持页面
            else if (FLAG_HOST_ME.equals(flag)) {
                stringText = "你没有任何主持的局信息！";
            }
            // 他人主持页面
            else if (FLAG_HOST_OTHER.equals(flag)) {
                stringText = "他没有任何主持的局信息！";
            }
            // 当我收听
            else if (FLAG_AUDIT_ME.equals(flag)) {
                stringText = "您尚未收听过分享会";
            }
            // 他人收听页面
            else if (FLAG_AUDIT_OTHER.equals(flag)) {
                stringText = "他尚未收听过分享会";
            }
            // 消息为空时
            else if (FLAG_MINE_MSG.equals(flag)) {
                stringText = "暂时没有消息！";
            }

            // 他人申请
            else if (FLAG_APPLY_OTHER.equals(flag)) {
                stringText = "他没有任何申请的信息！";
            }

            // Example: flag "join_other" reaches the FLAG_JOIN_OTHER branch and sets the message
            // saying he has not joined any sharing session.
            tipsOneTextView.setText(stringText);
        }
        return view;
    }
}
