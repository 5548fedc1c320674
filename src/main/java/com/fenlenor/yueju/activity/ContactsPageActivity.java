/*
 * Shows the phone's address book as a list grouped by first letter and marks which contacts are
 * already registered users, so the viewer can send them a friend request or invite the others.
 * onCreate shows a loading dialog and asks the server for known contacts. responseGetContact
 * stores the reply in a map keyed by mobile number, then initContactList reads the device contacts
 * and posts them to contactsHandler. The handler's message 1 builds the side letter bar and a new
 * ListAdapter, whose getView looks up each number in that map to choose the row's button. Typing
 * in the search box filters the adapter in place, and clearing it posts message 1 again to rebuild
 * from the full list.
 */
package com.fenlenor.yueju.activity;

import android.app.AlertDialog;
import android.content.AsyncQueryHandler;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.net.beans.ContentBeanList;
import com.fenlenor.yueju.net.beans.FriendRelationResponseBean;
import com.fenlenor.yueju.net.beans.request.RequestAdressBookInviteBean;
import com.fenlenor.yueju.net.beans.request.YueJuAnalysisRequestBean;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.util.DensityUtil;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;
import com.fenlenor.yueju.views.CircleImageView2;
import com.fenlenor.yueju.views.MyLetterListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * httpClient and the responseGetContact callback come from BaseActivity.
 */
public class ContactsPageActivity extends BaseActivity {
	/**
	 * Keys for each contact's ContentValues. PHOTO_URI is also the cursor column read in
	 * initContactList.
	 */
	private static final String NAME = "name";
	private static final String NUMBER = "number";
	private static final String SORT_KEY = "sort_key";
	private static final String PHOTO_URI = "photo_uri";

	private ListView personList;
	private HorizontalScrollView auditHorizontalScrollView;

	/**
	 * For sort keys starting A, A, B it holds {A=0, B=2}; every ListAdapter constructor rebuilds
	 * it.
	 */
	private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置
	private ArrayList<String> mobileUserFirstWordArr;
	private MyLetterListView letterListView;// 字母表
	private TextView overlay;// 对话框首字母textview
	private OverlayThread overlayThread;// 显示首字母对话框
	private Handler handler;
	private Button confirmBtn;
	/**
	 * Indexed by list position, not by letter. Only the first row of each letter group gets an
	 * entry and the rest stay null, which is why the letter listener reads sections[position].
	 */
	private String[] sections;// 存放存在的汉语拼音首字母
	private EditText searchEt;
	private LinearLayout selectedUserLinearLayout;
	private DisplayImageOptions circlePicOptions;
	private String gType;
	private ListAdapter adapter;
	private ImageView ivSearchFriendLeftBg, ivSearchFriendBg;
	private TextView tvSearchTips;

	public ArrayList<ListAdapter.ViewHolder> beforeSelectedHolderList;
	public ArrayList<Integer> beforePosList = new ArrayList<Integer>();
	private ArrayList<CircleImageView2> bottomUserIvList;
	public final static int BECOME_FRIEMD_CODE = 10;
	public static ArrayList<Integer> posList = new ArrayList<Integer>();
	/**
	 * Static, so the selection outlives one instance of this screen. onCreate snapshots it into
	 * beforeSelectedHolderList and the Back key restores that snapshot.
	 */
	public static ArrayList<ListAdapter.ViewHolder> SELECTED_HOLDER_LIST = new ArrayList<ListAdapter.ViewHolder>();
	private RelativeLayout rlNoPermissionLayout, rlSearchListLayout, rlNoSearchLayout, rlClearLayout;
	private ListView searchListView;
	private ImageView clearSearchBtn;
	private AsyncQueryHandler asyncQuery;
	/**
	 * Set from the gtype extra: 2 for "1", 10 for "2", and left at 0 for anything else. It is
	 * shown after the slash on the confirm button.
	 */
	private int auditMaxCount;
	/**
	 * Full filtered contact list from the last initContactList; it is posted again when the search
	 * box is cleared.
	 */
	private List<ContentValHolder> mobieUserList;
	// 获取的用戶表
	private ArrayList<FriendRelationResponseBean> addressBoxList = new ArrayList<FriendRelationResponseBean>();
	// 获取的取交集用户hashMap
	private HashMap<String, Object> yueJuUserHash = new HashMap<String, Object>();
	private RelativeLayout fiendsListLayout;
	private RelativeLayout searchUserLayout;
	private LoadingDialogUtil loadingDialogUtil;
	/**
	 * Contacts invited while this activity lives, keyed by index in the adapter's full list. Only
	 * entries holding true render as 已邀请.
	 */
	private HashMap<Integer, Boolean> positionHash = new HashMap<Integer, Boolean>();

	/**
	 * Rebuilds the registered-user map from the server reply, then always loads the device
	 * contacts, so a null reply still shows the list.
	 */
	@Override
	public void responseGetContact(ContentBeanList contentBeanList)
	{
		super.responseGetContact(contentBeanList);
		if (null != contentBeanList)
		{
			searchUserLayout.setVisibility(View.VISIBLE);
			ArrayList<ContentBean> contentBeans = contentBeanList.getContentBeanList();
			addressBoxList.clear();
			yueJuUserHash.clear();
			for (int i = 0; i < contentBeans.size(); i++)
			{
				FriendRelationResponseBean friendInfo = (FriendRelationResponseBean) contentBeans.get(i);
				addressBoxList.add(friendInfo);
				// Keyed by getMobile(), which getView compares against contact numbers with spaces
				// removed; a repeated mobile keeps the later bean.
				yueJuUserHash.put(friendInfo.getMobile(), friendInfo);
			}
		}
		initContactList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A BECOME_FRIEMD_CODE result carrying a known mobile sets that user's relation to "1", so
		// the next getView shows 等待验证 without another server request.
		if (requestCode == BECOME_FRIEMD_CODE && null != data)
		{
			String mobile = data.getStringExtra("mobile");
			if (!TextUtils.isEmpty(mobile) && yueJuUserHash.containsKey(mobile))
			{
				((FriendRelationResponseBean) yueJuUserHash.get(mobile)).setSnsFriendEnum("1");
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contacts_page);

		loadingDialogUtil = new LoadingDialogUtil(this);
		// Stays up until contactsHandler handles message 1, which only comes after the server
		// reply.
		loadingDialogUtil.show();

		// Snapshot of the static selection taken before anything changes here; onKeyDown restores
		// it on Back.
		beforeSelectedHolderList = new ArrayList<ListAdapter.ViewHolder>();
		beforeSelectedHolderList.addAll(SELECTED_HOLDER_LIST);
		gType = getIntent().getStringExtra("gtype");

		selectedUserLinearLayout = (LinearLayout) findViewById(R.id.selected_user_layout);
		personList = (ListView) findViewById(R.id.list_view);
		letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
		// Hidden until message 1 finds at least one contact.
		letterListView.setVisibility(View.GONE);
		letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
		alphaIndexer = new HashMap<String, Integer>();
		handler = new Handler();
		overlayThread = new OverlayThread();
		// Must run before any letter touch, since the letter listener writes into the overlay
		// view.
		initOverlay();
		initViews();

		if (gType != null && !gType.equals(""))
		{
			if (gType.equals("1"))
			{
				auditMaxCount = 2;
			} else if (gType.equals("2"))
			{
				auditMaxCount = 10;
			}
		}
		// Round avatars that use the default avatar as placeholder, empty-URI and failure image,
		// cached in memory and on disc; used for both local photo URIs and server head URLs.
		circlePicOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_avatar).showImageForEmptyUri(R.drawable.default_avatar).showImageOnFail(R.drawable.default_avatar).cacheInMemory(true).cacheOnDisc(true)
				.displayer(new CircleBitmapDisplayer(DensityUtil.dip2px(this, 0))).build();
		// Starts the chain: the reply arrives in responseGetContact, which then loads the device
		// contacts.
		httpClient.getContactFriend();

	}

	public void initViews()
	{

		searchUserLayout = (RelativeLayout) findViewById(R.id.search_user_layout);
		rlClearLayout = (RelativeLayout) findViewById(R.id.rl_clear_layout);
		rlNoSearchLayout = (RelativeLayout) findViewById(R.id.rl_no_search_layout);
		searchListView = (ListView) findViewById(R.id.search_list_view);
		rlSearchListLayout = (RelativeLayout) findViewById(R.id.rl_search_list_layout);
		fiendsListLayout = (RelativeLayout) findViewById(R.id.fiends_list_layout);
		rlNoPermissionLayout = (RelativeLayout) findViewById(R.id.rl_no_permission_layout);
		ivSearchFriendLeftBg = (ImageView) findViewById(R.id.iv_search_friend_left_bg);
		ivSearchFriendBg = (ImageView) findViewById(R.id.iv_search_friend_bg);
		tvSearchTips = (TextView) findViewById(R.id.tv_search_tips);

		RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		auditHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.select_user_scroll_layout);
		clearSearchBtn = (ImageView) findViewById(R.id.clear_search_btn);
		rlClearLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				searchEt.setText("");
			}
		});
		searchEt = (EditText) findViewById(R.id.search_user_et);
		// Non-empty text filters the current adapter and switches to the search-mode decorations.
		// Empty text brings back the letter bar and posts message 1, which builds a fresh adapter,
		// so type returns to mobileUser and curList to the full list.
		searchEt.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				if (!TextUtils.isEmpty(s.toString()))
				{
					String keyWord = s.toString();
					// adapter stays null until message 1 has run with a non-empty list, so typing
					// before that only changes which views are visible.
					if (adapter != null)
					{
						adapter.setKeyWord(keyWord);
					}
					letterListView.setVisibility(View.GONE);
					rlClearLayout.setVisibility(View.VISIBLE);
					clearSearchBtn.setVisibility(View.VISIBLE);
					ivSearchFriendLeftBg.setVisibility(View.VISIBLE);
					ivSearchFriendBg.setVisibility(View.GONE);
					tvSearchTips.setVisibility(View.GONE);
				} else
				{
					letterListView.setVisibility(View.VISIBLE);
					rlClearLayout.setVisibility(View.GONE);
					clearSearchBtn.setVisibility(View.GONE);
					ivSearchFriendLeftBg.setVisibility(View.GONE);
					ivSearchFriendBg.setVisibility(View.VISIBLE);
					tvSearchTips.setVisibility(View.VISIBLE);
					if (mobieUserList != null)
					{
						contactsHandler.sendMessage(contactsHandler.obtainMessage(1, mobieUserList));
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});

		confirmBtn = (Button) findViewById(R.id.confirm_btn);
		confirmBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent();
				// Finishing here keeps the current SELECTED_HOLDER_LIST; only the hardware Back
				// key restores the snapshot.
				finish();
			}
		});

		bottomUserIvList = new ArrayList<CircleImageView2>();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reports analytics event "510" each time the screen comes to the foreground.
		MobclickAgent.onEvent(this, "510");
	}

	@Override
	public void onDestroy()
	{
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// The overlay was added directly to the WindowManager in initOverlay, so it has to be
		// removed before the activity is destroyed or its window leaks.
		windowManager.removeView(overlay);
		super.onDestroy();
	}

	// 查询联系人数据
	private void initContactList()
	{
		mobileUserFirstWordArr = new ArrayList<String>();
		// Sorted by sort_key with localized collation so rows come out grouped by letter. The
		// letter bar, alphaIndexer and the row headers all assume neighbouring rows share a first
		// letter. A null cursor or zero rows is treated as missing contacts permission.
		Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "sort_key COLLATE LOCALIZED asc");
		mobieUserList = new ArrayList<ContentValHolder>();
		if (phones != null && phones.getCount() > 0)
		{
			rlNoPermissionLayout.setVisibility(View.GONE);
			while (phones.moveToNext())
			{
				String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
				String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				String image_uri = phones.getString(phones.getColumnIndex(PHOTO_URI));
				String sortKey = phones.getString(phones.getColumnIndex("sort_key"));
				ContentValues cv = new ContentValues();
				// Keeps only numbers beginning with +86 or 1. The +86 is cut off, so "+86 138 0000
				// 0000" is stored as " 138 0000 0000" and matched as "13800000000" once spaces are
				// removed. Numbers starting any other way, such as with 0, are dropped.
				if (number.startsWith("+86"))
				{
					cv.put(NAME, name);
					cv.put(NUMBER, number.substring(3));
					cv.put(SORT_KEY, sortKey);
					cv.put(PHOTO_URI, image_uri);
					ContentValHolder cHolder = new ContentValHolder();
					cHolder.cv = cv;
					mobieUserList.add(cHolder);
				} else if (number.startsWith("1"))
				{
					cv.put(NAME, name);
					cv.put(NUMBER, number);
					cv.put(SORT_KEY, sortKey);
					cv.put(PHOTO_URI, image_uri);
					ContentValHolder cHolder = new ContentValHolder();
					cHolder.cv = cv;
					mobieUserList.add(cHolder);
				}
			}
		} else
		{
			// 无通讯录权限
			rlNoPermissionLayout.setVisibility(View.VISIBLE);
		}
		if (phones != null)
		{
			phones.close();
		}
		// Posts even an empty list, so message 1 always runs and dismisses the loading dialog.
		contactsHandler.sendMessage(contactsHandler.obtainMessage(1, mobieUserList));
	}

	// 获取数据滚动回调handler
	private Handler contactsHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 0:
				adapter.notifyDataSetChanged();
				auditHorizontalScrollView.smoothScrollTo(0, 0);
				break;
			case 1:
				List<ContentValHolder> list = (List<ContentValHolder>) msg.obj;
				if (list.size() > 0)
				{
					letterListView.setVisibility(View.VISIBLE);
					mobileUserFirstWordArr.clear();
					for (int i = 0; i < list.size(); i++)
					{
						// Collects each distinct first letter once, in list order: sort keys A…,
						// A…, B… give [A, B]. The first row is compared with " ", which getAlpha
						// never returns, so that row is always added.
						String mobileUserFirstWord = getAlpha(list.get(i).cv.getAsString(SORT_KEY));
						// 获取并存储 前一个#A##C#..
						String previewFirstWord = "";
						if (i - 1 >= 0)
						{
							previewFirstWord = getAlpha(list.get(i - 1).cv.getAsString(SORT_KEY));
						} else
						{
							previewFirstWord = " ";
						}
						if (!previewFirstWord.equals(mobileUserFirstWord))
						{
							mobileUserFirstWordArr.add(mobileUserFirstWord);
						}

					}
					letterListView.setLetterWordArr(mobileUserFirstWordArr);
					rlNoSearchLayout.setVisibility(View.GONE);
					setAdapter(list);
				} else
				{
					letterListView.setVisibility(View.GONE);
					// With no contacts no adapter is set, and the counter reads 0 over the
					// maximum, for example "0/10确定".
					confirmBtn.setText("0/" + auditMaxCount + "确定");
					confirmBtn.setBackgroundResource(R.drawable.shap_join_meeting_gray_btn);
					confirmBtn.setPadding(0, 0, 0, 0);
				}
				loadingDialogUtil.dismiss();
				break;
			case 2:
				adapter.notifyDataSetChanged();
				// 10000 is larger than the strip's scroll range, and the scroll view clamps it, so
				// the strip ends at its right edge.
				auditHorizontalScrollView.smoothScrollTo(10000, 0);
				break;
			}
		};
	};

	/**
	 * A new adapter rebuilds alphaIndexer and sections and adds the saved selections to the bottom
	 * strip. The button reads count/max, for example "3/10确定", with a yellow background when
	 * anything is selected and gray at zero.
	 */
	private void setAdapter(List<ContentValHolder> list)
	{
		adapter = new ListAdapter(this, list);
		int personCount = adapter.selectedItemCount();
		confirmBtn.setText(new StringBuilder(String.valueOf(personCount)).append("/").append(auditMaxCount).append("确定").toString());
		if (personCount > 0)
			confirmBtn.setBackgroundResource(R.drawable.shap_join_meeting_yellow_btn);
		else
		{
			confirmBtn.setBackgroundResource(R.drawable.shap_join_meeting_gray_btn);
		}
		// setBackgroundResource can apply the drawable's own padding, so padding is zeroed after
		// each background change.
		confirmBtn.setPadding(0, 0, 0, 0);
		personList.setAdapter(adapter);
	}

	private void initOverlay()
	{
		overlay = (TextView) LayoutInflater.from(this).inflate(R.layout.contacts_page_overlay, null);
		overlay.setVisibility(View.INVISIBLE);
		// An application window that takes neither focus nor touches, so the letter bubble floats
		// over the list without catching input.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlay, lp);
	}

	private class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener
	{

		@Override
		public void onTouchingLetterChanged(String s)
		{
			// Letters that have no contacts are ignored. The bubble hides 1.5 s after the last
			// jump; removing the pending hide first restarts the timer for each new letter.
			if (alphaIndexer.get(s) != null)
			{
				int position = alphaIndexer.get(s);
				personList.setSelection(position);
				overlay.setText(sections[position]);
				overlay.setVisibility(View.VISIBLE);
				handler.removeCallbacks(overlayThread);
				handler.postDelayed(overlayThread, 1500);
			}
		}

		@Override
		public void onTouchingLetterChanged(float progress, float totalHeight) {
		}
	}

	private class OverlayThread implements Runnable
	{

		@Override
		public void run()
		{
			overlay.setVisibility(View.GONE);
		}
	}

	/**
	 * Keeps list as the full contact list and curList as the rows on screen. The constructor also
	 * resets the activity's alphaIndexer and sections, so they describe the newest adapter's full
	 * list.
	 */
	public class ListAdapter extends BaseAdapter
	{
		private LayoutInflater inflater;
		private List<ContentValHolder> list;
		private List<ContentValHolder> curList;
		private ArrayList<ViewHolder> contentValSelectedList;
		private Context context;
		private AlertDialog alertDialog;
		private String keyWordStr = "";
		private String type = "mobileUser";

		public ListAdapter(Context context, List<ContentValHolder> list)
		{
			this.context = context;
			inflater = LayoutInflater.from(context);
			this.list = list;
			this.curList = new ArrayList<ContentValHolder>();
			// curList is a separate copy, so search can clear and refill it without touching list.
			this.curList.addAll(list);
			String name;
			alphaIndexer = new HashMap<String, Integer>();
			sections = new String[list.size()];
			// 汉语拼音首字列表
			for (int i = 0; i < list.size(); i++)
			{
				// 获取当前字母
				String currentStr = getAlpha(list.get(i).cv.getAsString(SORT_KEY));
				// 获取并存储 前一个#A##C#..
				String previewStr = "";
				if (i - 1 >= 0)
				{
					previewStr = getAlpha(list.get(i - 1).cv.getAsString(SORT_KEY));
				} else
				{
					previewStr = " ";
				}
				// Sort keys "an", "ai", "bo" map to A, A, B, which gives alphaIndexer {A=0, B=2}
				// and sections [A, null, B].
				if (!previewStr.equals(currentStr))
				{
					name = getAlpha(list.get(i).cv.getAsString(SORT_KEY));
					alphaIndexer.put(name, i);
					sections[i] = name;
				}
			}
			// 初始化已选擇用戶布局
			if (SELECTED_HOLDER_LIST.size() > 0)
			{
				// Each saved selection gets a 40dp round photo with a 7.2dp left margin in the
				// bottom strip, linked both ways through the view tag and
				// holder.bottomSelectedPhotoIv.
				for (ViewHolder holder : SELECTED_HOLDER_LIST)
				{
					CircleImageView2 userPhoto = new CircleImageView2(context);
					LinearLayout.LayoutParams userPhotoParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 40), DensityUtil.dip2px(context, 40));
					userPhotoParams.leftMargin = DensityUtil.dip2px(context, 7.2F);
					userPhoto.setLayoutParams(userPhotoParams);
					String imgUriStr = holder.imgUriStr;
					if (imgUriStr != null && !imgUriStr.equals(""))
					{
						userPhoto.setImageURI(Uri.parse(imgUriStr));
					} else
					{
						userPhoto.setBackgroundResource(R.drawable.default_avatar);
					}
					userPhoto.setBorderWidth(0);
					userPhoto.setTag(holder);
					holder.bottomSelectedPhotoIv = userPhoto;
					userPhoto.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							ViewHolder tag = (ViewHolder) v.getTag();
						}
					});
					selectedUserLinearLayout.addView(userPhoto);
				}
			}
		}

		@Override
		public int getCount()
		{
			return curList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return curList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			final ViewHolder holder;
			// Recycled rows keep their holder in the view tag, so each branch below sets the text,
			// colors and click listener again.
			if (convertView == null)
			{
				convertView = inflater.inflate(R.layout.adapter_contacts_list_item, null);
				holder = new ViewHolder();
				holder.userPhotoIv = (ImageView) convertView.findViewById(R.id.image_view);
				holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.number = (TextView) convertView.findViewById(R.id.number);
				holder.selectedTagIv = (TextView) convertView.findViewById(R.id.select_item_iv);
				holder.expterStatus = (ImageView) convertView.findViewById(R.id.expter_status);
				holder.ivSmallLine = (ImageView) convertView.findViewById(R.id.iv_small_line);
				convertView.setTag(holder);
			} else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivSmallLine.getLayoutParams();
			layoutParams.height = 2;
			holder.ivSmallLine.setLayoutParams(layoutParams);
			final ContentValues cv = curList.get(position).cv;
			// ContentValHolder does not override equals, so indexOf finds this same object by
			// identity and returns its index in the full list, the key used by positionHash.
			final int contactIndex = list.indexOf(curList.get(position));
			String imgUriStr = cv.getAsString(PHOTO_URI);
			holder.imgUriStr = imgUriStr;
			if (imgUriStr != null && !imgUriStr.equals(""))
			{
				AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", imgUriStr), holder.userPhotoIv, circlePicOptions, null);
			} else
			{
				holder.userPhotoIv.setImageResource(R.drawable.default_avatar);
			}

			holder.name.setText(cv.getAsString(NAME));
			holder.number.setText(cv.getAsString(NUMBER).replaceAll(" ", ""));
			// A contact whose spaceless number is in yueJuUserHash is a registered user. The row
			// shows their app name and server avatar in place of the phone number and local photo,
			// and the relation code picks the button.
			if (yueJuUserHash.size() > 0)
			{
				if (yueJuUserHash.containsKey(cv.getAsString(NUMBER).replaceAll(" ", "")))
				{
					final FriendRelationResponseBean friendRelationResponseBean = (FriendRelationResponseBean) yueJuUserHash.get(cv.getAsString(NUMBER).replaceAll(" ", ""));
					holder.expterStatus.setVisibility(View.VISIBLE);
					holder.selectedTagIv.setVisibility(View.VISIBLE);
					holder.number.setText("易选型: " + friendRelationResponseBean.getUserName());
					AppContent.IMAGE_LOADER.displayImage(AppContent.getImageUrlHeader("test", friendRelationResponseBean.getUserHeadUrl()), holder.userPhotoIv, circlePicOptions, null);
					if (friendRelationResponseBean.getUserPrivilegesStatus() != -1)
					{
						holder.expterStatus.setBackgroundResource(R.drawable.mine_fragment_yueju_v_logo_imageview_bg);
					}
					// Relation codes: "3" shows 已添加, "9" shows 黑名单, "1" or "2" shows 等待验证. Each of
					// these sets an empty click listener to replace a recycled one. Any other code
					// offers 添加.
					if (friendRelationResponseBean.getSnsFriendEnum().equals("3"))
					{
						holder.selectedTagIv.setText("已添加");
						holder.selectedTagIv.setBackgroundResource(R.drawable.shape_address_box_white_bg);
						holder.selectedTagIv.setTextColor(getResources().getColor(R.color.text_light_gray));
						holder.selectedTagIv.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
							}
						});
					} else if (friendRelationResponseBean.getSnsFriendEnum().equals("9"))
					{
						holder.selectedTagIv.setText("黑名单");
						holder.selectedTagIv.setBackgroundResource(R.drawable.shape_address_box_white_bg);
						holder.selectedTagIv.setTextColor(getResources().getColor(R.color.text_light_gray));
						holder.selectedTagIv.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
							}
						});
					} else if (friendRelationResponseBean.getSnsFriendEnum().equals("1") || friendRelationResponseBean.getSnsFriendEnum().equals("2"))
					{
						holder.selectedTagIv.setText("等待验证");
						holder.selectedTagIv.setBackgroundResource(R.drawable.shape_address_box_white_bg);
						holder.selectedTagIv.setTextColor(getResources().getColor(R.color.text_light_gray));
						holder.selectedTagIv.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
							}
						});
					} else
					{

						holder.selectedTagIv.setText("添加");
						holder.selectedTagIv.setBackgroundResource(R.drawable.shape_yxx_oval_blue_bg);
						holder.selectedTagIv.setTextColor(Color.parseColor("#2F9BC2"));
						holder.selectedTagIv.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								// Logs analytics click 115 from source 19, then opens the
								// friend-request screen for a result so onActivityResult can mark
								// the row as pending.
								YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
								requestBean.setClickId(115);
								requestBean.setSourceId(19);
								httpClient.sendRepairAnalysis(requestBean);
								System.out.println("otherUserId  " + friendRelationResponseBean.getUserId());
								Intent intent = new Intent(ContactsPageActivity.this, BecomeFriendApplyActivity.class);
								intent.putExtra("mobile", curList.get(position).cv.getAsString(NUMBER).replaceAll(" ", ""));
								intent.putExtra("otherUserId", friendRelationResponseBean.getUserId() + "");
								startActivityForResult(intent, BECOME_FRIEMD_CODE);
							}
						});
					}

				} else
				{
					// Unregistered contacts here always show the default avatar, replacing the
					// photo set above.
					holder.userPhotoIv.setImageResource(R.drawable.default_avatar);
					holder.expterStatus.setVisibility(View.GONE);
					holder.selectedTagIv.setVisibility(View.VISIBLE);
					// positionHash is keyed by the contact's position in the full list, so the
					// "已邀请" mark follows the person when a search changes curList.
					if (positionHash.size() > 0 && positionHash.containsKey(contactIndex) && positionHash.get(contactIndex))
					{
						holder.selectedTagIv.setText("已邀请");
						holder.selectedTagIv.setBackgroundResource(R.drawable.shape_address_box_white_bg);
						holder.selectedTagIv.setTextColor(getResources().getColor(R.color.text_light_gray));
						holder.selectedTagIv.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
							}
						});
					} else
					{
						holder.selectedTagIv.setText("邀请");
						holder.selectedTagIv.setBackgroundResource(R.drawable.shape_inivite_friend);
						holder.selectedTagIv.setTextColor(Color.parseColor("#00b388"));
						holder.selectedTagIv.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								showIniviteDialog(cv.getAsString(NUMBER).replaceAll(" ", ""), cv.getAsString(NAME), position);
							}
						});
					}
				}
			} else
			{
				// With no server data, rows keep their local photo and only offer invitations.
				holder.expterStatus.setVisibility(View.GONE);
				holder.selectedTagIv.setVisibility(View.VISIBLE);
				if (positionHash.size() > 0 && positionHash.containsKey(contactIndex) && positionHash.get(contactIndex))
				{
					holder.selectedTagIv.setText("已邀请");
					holder.selectedTagIv.setBackgroundResource(R.drawable.shape_address_box_white_bg);
					holder.selectedTagIv.setTextColor(getResources().getColor(R.color.text_light_gray));
					holder.selectedTagIv.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
						}
					});
				} else
				{
					holder.selectedTagIv.setText("邀请");
					holder.selectedTagIv.setBackgroundResource(R.drawable.shape_inivite_friend);
					holder.selectedTagIv.setTextColor(Color.parseColor("#00b388"));
					holder.selectedTagIv.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							showIniviteDialog(cv.getAsString(NUMBER).replaceAll(" ", ""), cv.getAsString(NAME), position);
						}
					});
				}
			}
			// 获取当前字母
			String currentStr = getAlpha(curList.get(position).cv.getAsString(SORT_KEY));
			// 获取并存储 前一个#A##C#..
			String previewStr = "";
			// The letter header appears only on the first row of each letter group in curList, and
			// never in search mode. Position 0 is compared with " ", so outside search it always
			// starts a group.
			if (position - 1 >= 0)
			{
				previewStr = getAlpha(curList.get(position - 1).cv.getAsString(SORT_KEY));
			} else
			{
				previewStr = " ";
			}
			if (!previewStr.equals(currentStr))
			{
				if (type.equals("mobileUser"))
				{

					holder.alpha.setVisibility(View.VISIBLE);
					holder.alpha.setText(currentStr);
				} else if (type.equals("searchUser"))
				{
					holder.alpha.setVisibility(View.GONE);
				}
			} else
			{
				holder.alpha.setVisibility(View.GONE);
			}

			return convertView;
		}

		protected void showIniviteDialog(final String mobile, final String name, final int position)
		{
			// The custom layout is set after show(), once the dialog has built its own content, so
			// it replaces the default alert layout.
			AlertDialog.Builder builder = new AlertDialog.Builder(ContactsPageActivity.this);
			alertDialog = builder.create();
			View view = View.inflate(ContactsPageActivity.this, R.layout.alterdialog_inivite_mobile_user, null);
			ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
			TextView tvSendInivite = (TextView) view.findViewById(R.id.tv_send_inivite);
			TextView sendIniviteTitleContent = (TextView) view.findViewById(R.id.send_inivite_title_content);
			sendIniviteTitleContent.setText("您正在邀请手机联系人" + name + "加入易选型");
			alertDialog.show();
			alertDialog.setContentView(view);
			ivDelete.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					alertDialog.dismiss();
				}
			});
			tvSendInivite.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Sends the invite for the spaceless number, marks the row in positionHash by
					// its full-list index, and refreshes so the row turns into 已邀请. The mark is
					// held only in this activity's memory.
					String mobileNumber = mobile.replaceAll(" ", "");
					RequestAdressBookInviteBean requestAdressBookInviteBean = new RequestAdressBookInviteBean();
					requestAdressBookInviteBean.setMobile(mobileNumber);
					httpClient.adressBookInvite(requestAdressBookInviteBean);
					positionHash.put(list.indexOf(curList.get(position)), true);
					notifyDataSetChanged();
					alertDialog.dismiss();
				}
			});
		}

		/**
		 * Logs analytics click 129 on each change. It then refills curList with contacts whose
		 * name or spaceless number contains the keyword, using case-sensitive String.contains, so
		 * "138" keeps every number containing that run. An empty result shows the no-results
		 * layout.
		 */
		public void setKeyWord(String keyWord)
		{
			keyWordStr = keyWord;
			YueJuAnalysisRequestBean requestBean = new YueJuAnalysisRequestBean();
			requestBean.setClickId(129);
			requestBean.setSourceId(19);
			httpClient.sendRepairAnalysis(requestBean);

			if (curList != null)
			{
				curList.clear();
				for (ContentValHolder val : list)
				{
					if (val.cv.getAsString(NAME).contains(keyWord) || val.cv.getAsString(NUMBER).replaceAll(" ", "").contains(keyWord))
					{
						curList.add(val);
					}
				}
				if (curList.size() > 0)
				{
					rlNoSearchLayout.setVisibility(View.GONE);
				} else
				{
					rlNoSearchLayout.setVisibility(View.VISIBLE);
				}
			}

			// Search mode hides the letter headers; only a new adapter built by message 1 switches
			// back.
			type = "searchUser";
			notifyDataSetChanged();
			contactsHandler.sendEmptyMessage(0);
		}

		public int selectedItemCount()
		{
			// The count comes from the shared static selection, not from this adapter's rows.
			return SELECTED_HOLDER_LIST.size();
		}

		public ArrayList<ViewHolder> getSelectedItem()
		{
			return SELECTED_HOLDER_LIST;
		}

		public class ViewHolder
		{
			public String imgUriStr;
			public TextView alpha;
			public ImageView userPhotoIv;
			public TextView name;
			public TextView number;
			public ContentValues contentValue;
			public TextView selectedTagIv;
			public CircleImageView2 bottomSelectedPhotoIv;
			public ImageView expterStatus;
			public ImageView ivSmallLine;

			@Override
			public boolean equals(Object o)
			{
				// Holders match by contentValue, so contains, indexOf and remove on holder lists
				// compare contact data rather than identity.
				ViewHolder oHolder = (ViewHolder) o;
				return oHolder.contentValue.equals(contentValue);
			}
		}
	}

	/**
	 * Takes the first non-blank character, turns a Chinese character into the first letter of its
	 * pinyin, and returns that letter upper-cased. Null, blank, or anything still outside A–Z
	 * after that gives "#". For example "zhang" gives "Z" and a leading "1" gives "#".
	 */
	private String getAlpha(String str)
	{
		if (str == null)
		{
			return "#";
		}
		if (str.trim().length() == 0)
		{
			return "#";
		}
		char c = str.trim().substring(0, 1).charAt(0);
		// 汉字转为拼音首字母
		String[] str1 = PinyinHelper.toHanyuPinyinStringArray(c);
		if (str1 != null && str1.length > 0)
		{
			c = str1[0].trim().substring(0, 1).charAt(0);
		}
		// 正则表达式，判断首字母是否是英文字母
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");
		if (pattern.matcher(c + "").matches())
		{
			return (c + "").toUpperCase();
		} else
		{
			return "#";
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back throws away selection changes made on this screen by restoring the snapshot from
		// onCreate; the default handling then finishes the activity.
		switch (event.getKeyCode())
		{
		case KeyEvent.KEYCODE_BACK:
			SELECTED_HOLDER_LIST.clear();
			SELECTED_HOLDER_LIST.addAll(beforeSelectedHolderList);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Wraps one contact's ContentValues; list.indexOf tells holders apart by identity, not by
	 * content.
	 */
	class ContentValHolder
	{
		ContentValues cv;
		Bitmap photo;
	}
}
