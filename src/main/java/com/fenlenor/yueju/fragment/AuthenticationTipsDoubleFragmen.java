/*
 * Shows an authentication warning, a reason and an explanation, with the wording chosen by a
 * "state" string taken from the fragment arguments. onCreateView reads "state" and "reason", looks
 * up the views, and only then calls initViewValue, which needs those fields already set. Only the
 * states "3", "4" and "5" change the layout; any other value leaves the views as inflated.
 */
package com.fenlenor.yueju.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.yueju.R;

public class AuthenticationTipsDoubleFragmen extends Fragment {

    private TextView warningTextView;
    private TextView reasonTextView;
    private TextView explainTextView;
    private TextView warningTipsTextView;
    private RelativeLayout reasonLayout;

    /**
     * Set from the arguments in onCreateView and read by initViewValue.
     */
    private String state, reason;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_authentication_tips_double, null);

        // Arguments must be supplied before the view is created; a null bundle throws
        // NullPointerException on the next line.
        Bundle bundle = getArguments();
        state = bundle.getString("state");
        reason = bundle.getString("reason");

        System.out.println("state TipsDouble==" + state);

        // 初始化控件
        warningTextView = (TextView) view
                .findViewById(R.id.authentication_tips_double_warning_tv);
        reasonTextView = (TextView) view
                .findViewById(R.id.authentication_tips_double_explain_reason_info);
        explainTextView = (TextView) view
                .findViewById(R.id.authentication_tips_double_explain_info);
        reasonLayout = (RelativeLayout) view
                .findViewById(R.id.authentication_tips_double_explain_reason_layout);
        warningTipsTextView = (TextView) view
                .findViewById(R.id.authentication_tips_double_warning_tips_tv);

        // 初始化控件内容
        initViewValue();

        return view;
    }

    /**
     * 初始化控件内容
     */
    private void initViewValue() {

        // Comparing against the constant keeps a null state from throwing; a null state simply
        // matches no branch.
        if ("3".equals(state)) {
            reasonTextView.setText(reason);
            warningTextView.setText("您的身份未通过审核！");
            // State "3" hides the explanation, while state "5" keeps it and replaces its text.
            explainTextView.setVisibility(View.GONE);
        }

        if ("5".equals(state)) {
            reasonTextView.setText(reason);

            warningTextView.setText("您的身份认证被取消！");
            explainTextView.setText("您可以修改相关信息，然后点击右上角“提交”按钮重新提交认证申请。如有任何疑问，请联系客服");
        }

        if ("4".equals(state)) {
            // State "4" hides the warning and the whole reason block, so the reason argument is
            // never shown; only the tip and explanation texts change.
            warningTextView.setVisibility(View.GONE);
            reasonLayout.setVisibility(View.GONE);
            warningTipsTextView.setText("由于您对信息进行了更改，需要重新发起认证。");
            explainTextView
                    .setText("请确保以下名片信息与公司、职位一致，然后点击右上角“提交”按钮重新提交认证申请。");
        }

    }
}
