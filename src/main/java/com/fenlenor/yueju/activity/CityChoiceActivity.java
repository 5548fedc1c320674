/*
 * Lets the user pick up to three resident cities from a province/city wheel popup, posts the
 * chosen city ids through httpClient2, and hands names and ids back to the caller. Province and
 * city data is parsed from a bundled asset on a background thread and passed to the UI thread
 * through a Handler. That Handler fills the province wheel and rebuilds the city wheel on every
 * province change. Each of the three fields keeps the city name as its text and the city id as its
 * view tag. Tapping a field row sets choice_which, and confirming the shared popup writes the
 * chosen city into that field. When responseMeta sees state 0, the activity returns both lists and
 * finishes.
 */
package com.fenlenor.yueju.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.adapter.ArrayWheelAdapter;
import com.fenlenor.yueju.net.YueJuHttpClient2;
import com.fenlenor.yueju.net.beans.City;
import com.fenlenor.yueju.net.beans.Meta;
import com.fenlenor.yueju.net.beans.Province;
import com.fenlenor.yueju.net.beans.ProvinceCityBeen;
import com.fenlenor.yueju.net.beans.request.CityId;
import com.fenlenor.yueju.util.LoadingDialogUtil;
import com.fenlenor.yueju.util.PageTitleUtil;
import com.fenlenor.yueju.util.PopupWindowUtil;
import com.fenlenor.yueju.util.ToastUtil;
import com.fenlenor.yueju.views.OnWheelChangedListener;
import com.fenlenor.yueju.views.WheelView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CityChoiceActivity extends BaseActivity2 implements View.OnClickListener, TextWatcher {
    private EditText editTextOne;
    private EditText editTextTwo;
    private EditText editTextThree;
    /**
     * Index 0 to 2 matches fields one to three; setCityValue fills fields by this index.
     */
    private List<EditText> editTexts;
	private RelativeLayout cityOne;
	private RelativeLayout cityTwo;
	private RelativeLayout cityThree;
	private View loadingView;
	/**
	 * Replaced each time a field row is tapped, so cancel and submit always act on the most
	 * recently opened popup.
	 */
	private PopupWindowUtil windowUtil = null;
	private WheelView provinceWheelView;
	private WheelView cityWheelView;
	
	/**
	 * Parallel to list: provinces[i] is the name of list.get(i), which lets a wheel index select
	 * the Province.
	 */
	private String[] provinces;
	/**
	 * Parallel to cityList and rebuilt on each province change, so one city-wheel index reads both
	 * the name and the id.
	 */
	private String[] citys;
	
	private ProvinceCityBeen provinceCityBeen;
	private List<Province> list;
	private List<City> cityList;
	
	private final int CHOICE_ONE = 1;
	private final int CHOICE_TWO = 2;
	private final int CHOICE_THREE = 3;
	
	/**
	 * Stays 0 until a row is tapped; in text2EditText a value of 0 hits the default branch and
	 * writes nothing.
	 */
	private int choice_which = 0;
	private LoadingDialogUtil loadingDialogUtil;
	
	private TextView next;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_choice);
		initView();
		initProvinceData();
	}
	
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "506");
	};

	private void initProvinceData()
	{
		
		// Reads and parses the asset off the UI thread, then writes list and provinces, which the
		// handler reads only after the message arrives.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				AssetManager assets = getAssets();
				try
				{
					InputStream stream = assets.open("city_json.txt");
					String json = YueJuHttpClient2.InputStreamTOString(stream);
					provinceCityBeen = new ProvinceCityBeen();
					list = provinceCityBeen.jsonParse(json);
					provinces = new String[list.size()];
					for (int i = 0; i < list.size(); i++)
					{
						Province p = list.get(i);
						provinces[i] = p.getProvince();
					}
					System.out.println("province=====" + provinces);
					// The handler ignores what, so the message only signals that the data is
					// ready.
					Message msg = new Message();
					msg.what = 0;
					handler.sendMessage(msg);
				} catch (IOException e)
				{
					e.printStackTrace();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Created during activity construction and bound to that thread's looper, so handleMessage
	 * runs where the wheel views can be touched.
	 */
	private Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			provinceWheelView.setViewAdapter(new ArrayWheelAdapter<String>(CityChoiceActivity.this, provinces));
			provinceWheelView.addChangingListener(new OnWheelChangedListener()
			{
				@Override
				public void onChanged(WheelView wheel, int oldValue, int newValue)
				{
					// newValue indexes list directly because provinces was built in the same
					// order; for example, newValue 2 loads the cities of list.get(2).
					Province p = list.get(newValue);
					cityList = p.getCitys();
					int cityCount = cityList.size();
					citys = new String[cityCount];
					for (int i = 0; i < cityCount; i++)
					{
						City c = cityList.get(i);
						citys[i] = c.getCity();
					}
					// Resets to item 0 before the new adapter is set, so the selection fits even
					// when the new province has fewer cities.
					cityWheelView.setCurrentItem(0);
					cityWheelView.setViewAdapter(new ArrayWheelAdapter<String>(CityChoiceActivity.this, citys));
				}
			});
		}
	};

	@Override
	public void responseMeta(int flag, Meta meta)
	{
		// The dialog exists only if at least one id was submitted, so it may be null here.
		if (loadingDialogUtil != null)
		{
			loadingDialogUtil.dismiss();
		}
		// Any other state leaves the activity open with its fields unchanged.
		if (meta.getState() == 0)
		{
			sendCityToParent();
		}
	}

	private void initView() {
        editTexts = new ArrayList<EditText>();
		editTextOne = (EditText) findViewById(R.id.city_choice_city_one);
        editTextTwo = (EditText) findViewById(R.id.city_choice_city_two);
        editTextThree = (EditText) findViewById(R.id.city_choice_city_three);
        editTexts.add(editTextOne);
        editTexts.add(editTextTwo);
        editTexts.add(editTextThree);
		next = (TextView) findViewById(R.id.next_txt);
		PageTitleUtil.cancelSetting(CityChoiceActivity.this);
		PageTitleUtil.setPagename(CityChoiceActivity.this, "选择常驻城市");
		PageTitleUtil.textSetting(next, "保存");
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Builds the id list from the field tags and skips null or empty ones; for
				// example, tags "12", null, "30" give [12, 30]. The request is posted even when
				// the list is empty, but no dialog is shown then.
				List<Integer> idList = new ArrayList<Integer>();
                String strOne = (String)editTextOne.getTag();
                String strTwo = (String)editTextTwo.getTag();
                String strThree = (String)editTextThree.getTag();
                if (strOne != null && !"".equals(strOne)) {
                    idList.add(Integer.valueOf(strOne));
                }
                if (strTwo != null && !"".equals(strTwo)) {
                    idList.add(Integer.valueOf(strTwo));
                }
                if (strThree != null && !"".equals(strThree)) {
                    idList.add(Integer.valueOf(strThree));
                }
                if(idList.size()>0)
                {
                    loadingDialogUtil = new LoadingDialogUtil(CityChoiceActivity.this);
                    loadingDialogUtil.setContent("提交中...");
                    loadingDialogUtil.show();
                }

				CityId id = new CityId();
                id.setLiveCityIds(idList);
                httpClient2.postCityId(id);

			}
		});
		// Runs before the text listeners are attached, so prefilling does not trigger
		// afterTextChanged.
		setCityValue();
        editTextOne.addTextChangedListener(this);
        editTextTwo.addTextChangedListener(this);
        editTextThree.addTextChangedListener(this);
		cityOne = (RelativeLayout) findViewById(R.id.city_choice_city_one_layouy);
		cityTwo = (RelativeLayout) findViewById(R.id.city_choice_city_two_layouy);
		cityThree = (RelativeLayout) findViewById(R.id.city_choice_city_three_layouy);
		cityOne.setOnClickListener(this);
		cityTwo.setOnClickListener(this);
		cityThree.setOnClickListener(this);
		// The popup content is inflated once and reused for all three fields; both wheels live
		// inside it.
		loadingView = LayoutInflater.from(this).inflate(R.layout.city_choice, null);
		TextView cencle = (TextView) loadingView.findViewById(R.id.city_choice_popup_cencel);
		cencle.setOnClickListener(this);
		TextView confirm = (TextView) loadingView.findViewById(R.id.city_choice_popup_submit);
		confirm.setOnClickListener(this);
		provinceWheelView = (WheelView) loadingView.findViewById(R.id.city_choice_popup_province);
		cityWheelView = (WheelView) loadingView.findViewById(R.id.city_choice_popup_city);
	}


	private void setCityValue()
	{
		Intent intent = getIntent();
        if (intent.hasExtra("text")) {
            Bundle bundle = intent.getExtras();

            // "text" holds the names and "cityid" the ids, paired by index.
            List<String> cityList = (ArrayList<String>)bundle.get("text");
            List<String> cityid = (List<String>)bundle.get("cityid");
            for (int i=0; i<cityList.size(); i++) {
                editTexts.get(i).setText(cityList.get(i));
                // If the id list is missing or shorter, that field is left without a tag and the
                // exception is ignored.
                try {
                    editTexts.get(i).setTag(cityid.get(i));
                } catch (Exception e) {

                }
            }
        }
	}

	protected void sendCityToParent()
	{
		Intent intent = getIntent();
		// Names always have three entries, some possibly empty, while ids are added only for
		// tagged fields. For example, tags on one and three give names [a, "", c] and ids [id1,
		// id3].
		ArrayList<String> cityList = new ArrayList<String>();
        cityList.add(editTextOne.getText().toString());
        cityList.add(editTextTwo.getText().toString());
        cityList.add(editTextThree.getText().toString());
        ArrayList<String> cityIDArrayList = new ArrayList<String>();
        if (editTextOne.getTag() != null)
        {
            cityIDArrayList.add(editTextOne.getTag().toString());
        }
        if (editTextTwo.getTag() != null)
        {
            cityIDArrayList.add(editTextTwo.getTag().toString());
        }
        if (editTextThree.getTag() != null)
        {
            cityIDArrayList.add(editTextThree.getTag().toString());
        }
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("intro", cityList); // 加入字符串
		bundle.putStringArrayList("cityID", cityIDArrayList);// 加入cityID字符串
		intent.putExtras(bundle);
		// Result code 4 is what the caller receives along with the intro and cityID lists.
		setResult(4, intent);
		finish();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.city_choice_city_one_layouy:
			// Each row resets the province wheel to item 1 before showing the shared popup
			// anchored on that row.
			provinceWheelView.setCurrentItem(1);
			choice_which = CHOICE_ONE;
			windowUtil = new PopupWindowUtil(cityOne, loadingView);
			windowUtil.showWindow();
			break;
		case R.id.city_choice_city_two_layouy:
			provinceWheelView.setCurrentItem(1);
			choice_which = CHOICE_TWO;
			windowUtil = new PopupWindowUtil(cityTwo, loadingView);
			windowUtil.showWindow();
			break;
		case R.id.city_choice_city_three_layouy:
			provinceWheelView.setCurrentItem(1);
			choice_which = CHOICE_THREE;
			windowUtil = new PopupWindowUtil(cityThree, loadingView);
			windowUtil.showWindow();
			break;
		case R.id.city_choice_popup_cencel:
			windowUtil.cencelWindow();
			break;
		case R.id.city_choice_popup_submit:
			text2EditText();
			break;

		default:
			break;
		}
	}
	private void text2EditText() {
		// One city-wheel index reads both citys and cityList, which relies on the two being built
		// in the same order.
		int itemId = cityWheelView.getCurrentItem();
		String city = citys[itemId];
		String idStr = cityList.get(itemId).getId();
		// An empty city name is accepted only under the province named "无"; otherwise the method
		// returns and the popup stays open.
		if (("".equals(city)) && (!"无".equals(provinces[provinceWheelView.getCurrentItem()]))) {
			return;
		}
		switch (choice_which) {
		case CHOICE_ONE:
            // The duplicate check compares against the other two fields and is skipped for empty
            // names, so several fields can be blank. For example, picking a city already shown in
            // field three shows a toast and leaves field one unchanged.
            if (!"".equals(city) && (city.equals(editTextTwo.getText().toString()) || city
                .equals(editTextThree.getText().toString()))) {
                ToastUtil.show(CityChoiceActivity.this, "不能选择重复城市");
                return;
            }
            editTextOne.setText(city);
            // An id of "0" or null clears the tag, so a cleared field no longer carries its
            // previous id.
            if (idStr != null && !"0".equals(idStr)) {
                editTextOne.setTag(idStr);
            } else {
                editTextOne.setTag(null);
            }
            windowUtil.cencelWindow();
			break;
		case CHOICE_TWO:
            // Same rule as CHOICE_ONE, checked against fields one and three.
            if (!"".equals(city) && (city.equals(editTextOne.getText().toString()) || city
                .equals(editTextThree.getText().toString()))) {
                Toast.makeText(CityChoiceActivity.this, "不能选择重复城市",
                    Toast.LENGTH_LONG).show();
                return;
            }
            editTextTwo.setText(city);
            if (idStr != null && !"0".equals(idStr)) {
                editTextTwo.setTag(idStr);
            } else {
                editTextTwo.setTag(null);
            }
            windowUtil.cencelWindow();
			break;
		case CHOICE_THREE:
            // Same rule, checked against fields one and two.
            if (!"".equals(city) && (city.equals(editTextOne.getText().toString()) || city
                .equals(editTextTwo.getText().toString()))) {
                Toast.makeText(CityChoiceActivity.this, "不能选择重复城市",
                    Toast.LENGTH_LONG).show();
                return;
            }
            editTextThree.setText(city);
            if (idStr != null && !"0".equals(idStr)) {
                editTextThree.setTag(idStr);
            } else {
                editTextThree.setTag(null);
            }
            windowUtil.cencelWindow();
			break;		
		default:
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
        // Shared by all three fields: save is enabled and blue if any trimmed field is non-empty,
        // and disabled and grey when all three are blank.
        if ("".equals(editTextOne.getText().toString().trim()) && "".equals(
            editTextTwo.getText().toString().trim()) && "".equals(editTextThree.getText().toString().trim())) {
            next.setClickable(false);
            next.setTextColor(getResources().getColor(R.color.text_gray_next));
        } else {
            next.setClickable(true);
            next.setTextColor(getResources().getColor(R.color.blue_btn_2));
        }
	}
}
