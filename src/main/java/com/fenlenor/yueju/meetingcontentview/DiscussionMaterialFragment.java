/*
 * Empty support-library fragment with no layout or behaviour of its own.
 */
package com.fenlenor.yueju.meetingcontentview;

import android.support.v4.app.Fragment;

public class DiscussionMaterialFragment extends Fragment {

}
