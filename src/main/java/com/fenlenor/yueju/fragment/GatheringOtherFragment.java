/*
 * Shows a fixed empty-state page whose confirm button finishes every activity in
 * BaseActivity.ACTIVITY_LIST when clicked. The button is hidden here, so clicks arrive only if
 * something else makes it visible.
 */
package com.fenlenor.yueju.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.activity.BaseActivity;

public class GatheringOtherFragment extends Fragment {
    private Activity activity;
    private Button comfirmButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gathering_other, null);
        activity = getActivity();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        comfirmButton = (Button) view.findViewById(R.id.lr_confirm_btn);
        comfirmButton.setText("马上去看");
        comfirmButton.setVisibility(View.GONE);
        comfirmButton.setEnabled(true);
        comfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Walks the list from its last index to its first; with three entries it finishes
                // the activities at indices 2, 1 and 0, in that order.
                for (int i = 0; i < BaseActivity.ACTIVITY_LIST.size(); i++) {
                    Activity mActivity = BaseActivity.ACTIVITY_LIST.get(BaseActivity.ACTIVITY_LIST.size() - i
                            - 1);
                    mActivity.finish();
                }
            }
        });
        comfirmButton.setVisibility(View.GONE);
        return view;
    }
}
