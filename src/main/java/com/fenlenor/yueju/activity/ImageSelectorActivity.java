package com.fenlenor.yueju.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.fenlenor.yueju.R;
import com.fenlenor.yueju.mutiimageselector.ImgsAdapter;
import com.fenlenor.yueju.util.PageTitleUtil;
import com.fenlenor.yueju.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图选择界面（发布会议补充信息页面“从相册选择”进入）：从相册中选择多张图片。
 * 结果通过静态变量带回：SELECT_OK 为 true 时 FILE_PATH_LIST 是选中图片的本地路径。
 */
public class ImageSelectorActivity extends BaseActivity {

	/** 最多可选的图片数 **/
	private static final int MAX_PIC_COUNT = 9;
	/** 调用页面已有的图片数，本次最多可选 MAX_PIC_COUNT - SELECT_PIC_COUNT 张 **/
	public static int SELECT_PIC_COUNT = 0;
	/** 点击完成后为 true，由调用页面读取后清除 **/
	public static boolean SELECT_OK = false;
	/** 选中图片的本地路径 **/
	public static List<String> FILE_PATH_LIST = new ArrayList<String>();

	private String[] imagePathArray;
	private ArrayList<String> selectedPathList = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_selector_photogrally);

		PageTitleUtil.cancelSetting(this);
		PageTitleUtil.setPagename(this, "选择图片");
		TextView next = (TextView) findViewById(R.id.next_txt);
		PageTitleUtil.textSetting(next, "完成");
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FILE_PATH_LIST = new ArrayList<String>(selectedPathList);
				SELECT_OK = true;
				finish();
			}
		});

		imagePathArray = queryImagePaths();
		GridView gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(new ImgsAdapter(this, imagePathArray));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImgsAdapter.ViewHolder holder = (ImgsAdapter.ViewHolder) view.getTag();
				String path = imagePathArray[position];
				if (selectedPathList.contains(path)) {
					selectedPathList.remove(path);
					holder.imageSelectedTag.setVisibility(View.GONE);
				} else if (SELECT_PIC_COUNT + selectedPathList.size() >= MAX_PIC_COUNT) {
					ToastUtil.show(ImageSelectorActivity.this, "最多添加" + MAX_PIC_COUNT + "张图片");
				} else {
					selectedPathList.add(path);
					holder.imageSelectedTag.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * 相册中所有图片的本地路径，最新的在前
	 */
	private String[] queryImagePaths() {
		ArrayList<String> paths = new ArrayList<String>();
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				paths.add(cursor.getString(0));
			}
			cursor.close();
		}
		return paths.toArray(new String[paths.size()]);
	}
}
