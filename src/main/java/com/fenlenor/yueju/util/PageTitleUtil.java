/*
 * Wires a page's shared title bar: sets the title text, gives the back areas their click behaviour
 * and toggles which back control is visible. The static helpers look views up by id in the
 * activity's current layout, so they must run after its content view is set; an id missing there
 * yields null and a NullPointerException. The one instance method, textShow, enables a next button
 * from an EditText and hands the trimmed text to the NextClick given to the constructor.
 */
package com.fenlenor.yueju.util;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.inter_face.NextClick;

public class PageTitleUtil {
    private NextClick click;
    public PageTitleUtil(NextClick click){
        this.click = click;
    }

    /*总的返回键，设置页面名称*/
    public static TextView setPagename(Activity activity, String pagenameStr){
        // Returns the title view so fragment code can keep it and retitle it later with
        // setFragmentPagename.
        TextView pagename=(TextView)activity.findViewById(R.id.page_name_txt);
        pagename.setText(pagenameStr);
        return pagename;
    }

    public static void setFragmentPagename(TextView pagename, String pagenameStr){
        pagename.setText(pagenameStr);
    }

    /*总的返回键的跳转事件*/
    public static void cancelSetting(final Activity activity){//返回键跳转事件
        RelativeLayout cancel_tv = (RelativeLayout)activity.findViewById(R.id.back_txt_layout);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SoftKeyBoardUtil.hideKeyBoard(activity);
                activity.finish();
            }
        });
    }

    /**
     * Variant for pages that decide for themselves what back means: tapping the layout calls
     * nextClick with an empty string and neither finishes the activity nor hides the keyboard.
     */
    public static void cancelSetting(final Activity activity,final NextClick nextClick){
        RelativeLayout cancel_tv = (RelativeLayout)activity.findViewById(R.id.back_txt_layout);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                nextClick.click("");
            }
        });
    }

    /*显示下一步按钮并设置文字*/
    public static void textSetting(TextView next,String text){
        next.setVisibility(View.VISIBLE);
        next.setText(text);
    }

    /*根据输入内容控制下一步按钮是否可用*/
    private String intro;
    public void textShow(final Context context, final TextView next, final EditText editText){
        editText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
            public void afterTextChanged(Editable s) {
                intro = editText.getText().toString().trim();
                // Example: typing "  ab " gives intro "ab", length 2, so next becomes clickable
                // and blue; clearing to "   " gives "", so it turns gray and unclickable.
                if (intro.length()>0){
                    next.setClickable(true);
                    next.setTextColor(context.getResources().getColor(R.color.blue_btn_2));
                    // A new listener replaces the previous one on each non-empty change; it calls
                    // the instance's click, which must not be null.
                    next.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            click.click(intro);
                        }
                    });
                }else {
                    next.setClickable(false);
                    next.setTextColor(context.getResources().getColor(R.color.text_gray_next));
                }
            }
        });
    }


    /*
   * 回退键
   * */
    public static void backArrow(final Activity activity) {
        // backArrow and back mirror each other: each shows one of back_txt and txtBack, hides the
        // other, and makes the visible one finish the activity.
        TextView back_txt = (TextView) activity.findViewById(R.id.back_txt);
        back_txt.setVisibility(View.VISIBLE);
        back_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        TextView txtBack = (TextView) activity.findViewById(R.id.txtBack);
        txtBack.setVisibility(View.GONE);
    }
    public static void back(final Activity activity) {
        TextView back_txt = (TextView) activity.findViewById(R.id.back_txt);
        back_txt.setVisibility(View.GONE);
        TextView txtBack = (TextView) activity.findViewById(R.id.txtBack);
        txtBack.setVisibility(View.VISIBLE);
        txtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public static void hide(Activity activity) {
        RelativeLayout rl_back = (RelativeLayout) activity.findViewById(R.id.back_txt_layout);
        // Hides the whole back area, including whichever back control was showing.
        rl_back.setVisibility(View.GONE);
    }


    public static void change(Activity activity) {
        // Same visibility swap as back, but no click listener is attached to txtBack.
        TextView cancel = (TextView) activity.findViewById(R.id.back_txt);
        cancel.setVisibility(View.GONE);
        TextView done = (TextView) activity.findViewById(R.id.txtBack);
        done.setVisibility(View.VISIBLE);
    }
    public static void change(Activity activity,String backName) {
        TextView cancel = (TextView) activity.findViewById(R.id.back_txt);
        cancel.setVisibility(View.GONE);
        TextView done = (TextView) activity.findViewById(R.id.txtBack);
        done.setVisibility(View.VISIBLE);
        done.setText("关闭");
    }
}
