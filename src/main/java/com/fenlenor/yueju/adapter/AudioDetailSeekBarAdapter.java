/*
 * Backs a list of audio items from one album, each row holding a title, a play/pause button, a
 * loading indicator and a seek bar. Rows are built once per position and cached. While a row is
 * built, its holder is registered by voice id in the static curPlayHolderMap, and the row of the
 * audio MediaPlayerUtil is currently playing gets its seek bar enabled and becomes
 * MediaPlayerUtil.curPlaySeekBar. Tapping the button either starts the album list from that item
 * or toggles the current one through MediaPlayerUtil.pauseVoice, saving the outgoing position
 * through AppContent.audioPlayDbService.
 */
package com.fenlenor.yueju.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenlenor.yueju.R;
import com.fenlenor.yueju.application.YueJuApplication;
import com.fenlenor.yueju.net.beans.AudioAlbumResponseBean;
import com.fenlenor.yueju.net.beans.AudioInfoBean;
import com.fenlenor.yueju.net.beans.ContentBean;
import com.fenlenor.yueju.sound.MediaPlayerUtil;
import com.fenlenor.yueju.util.AppContent;
import com.fenlenor.yueju.views.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AudioDetailSeekBarAdapter extends BaseAdapter {

	  private ArrayList<ContentBean> contentList;
	  private LayoutInflater inflater;
	  private Context mContext;
	  private HashMap<Integer, View> mapView;
	  /**
	   * Maps voice id to row holder; being public and static it outlives the adapter, and each
	   * constructor empties it, so rows of an older adapter drop out of it.
	   */
	  public static HashMap<String, ViewHolder> curPlayHolderMap = new HashMap<String, ViewHolder>();
	  /**
	   * Taken from curAlbum in the constructor, so curAlbum must not be null; playback indexes
	   * into this list, not into contentList.
	   */
	  private List<AudioInfoBean> albumAudioList;
	  private AudioAlbumResponseBean curAlbum;
	    /**
	     * No memory or disk caching; images pass through CircleBitmapDisplayer with argument 0.
	     */
	    private DisplayImageOptions shawdCirclePicOptions;// 阴影
	    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	  
	  public AudioDetailSeekBarAdapter(Context context, ArrayList<ContentBean> contentList, AudioAlbumResponseBean curAlbum) {
		  this.mContext = context;
	      this.contentList = contentList;
	      this.curAlbum = curAlbum;
	      curPlayHolderMap.clear();
	      albumAudioList = curAlbum.getAudios();
	        shawdCirclePicOptions = new DisplayImageOptions.Builder().cacheInMemory(false)
	                .cacheOnDisc(false).displayer(new CircleBitmapDisplayer(0)).build();
	      inflater = LayoutInflater.from(context);
	      mapView = new HashMap<Integer, View>();
	  }
	  
	  public void clearMap() {
	      mapView.clear();
	  }
	  
	  @Override
	  public int getCount() {
	    return contentList.size();
	  }
	  
	  @Override
	  public Object getItem(int position) {
	    return contentList.get(position);
	  }
	  
	  @Override
	  public long getItemId(int position) {
	    return position;
	  }
	  
	    public class ViewHolder {
	        public AudioInfoBean audioInfoBean;
	        public ImageView audioOperIv;
	        public ImageView audioLoadingIv;
	        public TextView totalTimeTv;
	        public TextView curTimeTv;
	        public SeekBar audioSeekBar;
	        public int totalTime;
	    }
	  
	  @Override
	  public View getView(final int position, View convertView, ViewGroup parent) {
	    // convertView is ignored and a cached view is returned as is, so content, listeners and
	    // seek-bar state are set up only the first time a position is shown.
	    View itemView = mapView.get(position);
	    final AudioInfoBean audioInfoBean = (AudioInfoBean) contentList.get(position);
	    if (itemView == null) {
	      itemView = inflater.inflate(R.layout.adapter_audio_detail_seek_bar_list_item, null);
	      final ViewHolder holder = new ViewHolder();
	        holder.audioInfoBean = audioInfoBean;
	        holder.audioSeekBar = (SeekBar)itemView.findViewById(R.id.seekbar);
	        // Disabled so that only the row of the playing audio, enabled further down, accepts
	        // drags.
	        holder.audioSeekBar.setEnabled(false);
            holder.audioSeekBar.setTag(holder);
	        holder.audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // The holder is read back from the tag rather than captured from the enclosing
                // call.
                final ViewHolder holder = (ViewHolder)seekBar.getTag();
                    // Only user drags seek, and only once totalTime is positive; progress is read
                    // as a percent, e.g. totalTime 240000 and progress 25 give 240000 * 25 / 100 =
                    // 60000.
                    if (b && holder.totalTime > 0) {
                        MediaPlayerUtil.setPlayPosition((int)((float) holder.totalTime * progress / 100.0f));
                    }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
            
	        });
            // A later row with the same voice id replaces this entry.
            curPlayHolderMap.put(audioInfoBean.getVoiceId(), holder);
            
            final TextView audioTitleTv = (TextView) itemView.findViewById(R.id.audio_title_tv);
            audioTitleTv.setText(audioInfoBean.getTitle());
	      
            holder.totalTimeTv = (TextView) itemView.findViewById(R.id.audio_total_time_tv);
	        holder.curTimeTv = (TextView) itemView.findViewById(R.id.audio_cur_time_tv);
	        
	        holder.audioOperIv = (ImageView) itemView.findViewById(R.id.audio_oper_iv);
	        holder.audioOperIv.setTag(holder);
	        holder.audioOperIv.setOnClickListener(new View.OnClickListener() {
	          @Override
	          public void onClick(View v) {
	            // Set before the branch, so the album is recorded even when the tap only pauses or
	            // resumes.
	            MediaPlayerUtil.curAudioAlbum = curAlbum;
	            final ViewHolder holder = (ViewHolder) v.getTag();
	            // True when nothing is playing or a different voice is current; the else-if below
	            // handles a tap on the audio that is already current.
	            if ((MediaPlayerUtil.curPlayAudioInfoBean != null &&
	                !MediaPlayerUtil.curPlayAudioInfoBean.getVoiceId().equals(holder.audioInfoBean.getVoiceId()))
	                || MediaPlayerUtil.curPlayAudioInfoBean == null) {
	            	// Stores the outgoing audio's position in whole seconds: MediaPlayer reports
	            	// milliseconds and integer division drops the remainder, e.g. 95400 becomes
	            	// 95.
	            	if (MediaPlayerUtil.curPlayAudioInfoBean != null && MediaPlayerUtil.mediaPlayer != null) {
	                  AppContent.audioPlayDbService
	                    .saveAudioInfo(MediaPlayerUtil.curPlayAudioInfoBean.getVoiceId(), MediaPlayerUtil.mediaPlayer.getCurrentPosition() / 1000);
	                }
	            	
	            	// 刷新专辑图片
					AppContent.IMAGE_LOADER.displayImage(
							AppContent.getImageUrlHeader("test", curAlbum
									.getLogoUrl()),
							YueJuApplication.voiceCircleBgIv,
							shawdCirclePicOptions, animateFirstListener);
	              
	              // indexOf matches holder.audioInfoBean against albumAudioList entries by equals,
	              // and the resulting index is passed to playVoiceList with the whole album list.
	              int curIndex = albumAudioList.indexOf(holder.audioInfoBean);
	              List<AudioInfoBean> subList = albumAudioList.subList(curIndex, albumAudioList.size());
	              
	              // Shows the pause icon and loading animation at once; clearAnimation first stops
	              // any animation already running on that view.
	              v.setBackgroundResource(R.drawable.audio_list_item_2_pause_bg);
	              holder.audioLoadingIv.setVisibility(View.VISIBLE); 
	              holder.audioLoadingIv.clearAnimation(); 
	              Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(mContext, R.anim.loading_animation);  
	              holder.audioLoadingIv.startAnimation(hyperspaceJumpAnimation);
	              
	              Map<String, Object> customMap = new HashMap<String, Object>();
					customMap.put("RecordingLocation","录音详情页录音播放按钮");
					LorvatecMonitorAgent.getInstance().eventInfo(mContext,"RecordingsPlayButton", customMap);
					
	              MediaPlayerUtil.playVoiceList(albumAudioList, curIndex);
	            } else if (MediaPlayerUtil.curPlayAudioInfoBean != null &&
	                MediaPlayerUtil.curPlayAudioInfoBean.getVoiceId().equals(holder.audioInfoBean.getVoiceId())) {
	              String rlt = MediaPlayerUtil.pauseVoice();
	              // Only the results "pause" and "playing" change the icon; any other result
	              // leaves it as it is.
	              if (rlt.equals("pause")) {
	            	// The position is saved only when pausing, in seconds as in the start branch.
	            	if (MediaPlayerUtil.curPlayAudioInfoBean != null && MediaPlayerUtil.mediaPlayer != null) {
	            		AppContent.audioPlayDbService
	            		.saveAudioInfo(MediaPlayerUtil.curPlayAudioInfoBean.getVoiceId(), MediaPlayerUtil.mediaPlayer.getCurrentPosition() / 1000);
	            	}
	                v.setBackgroundResource(R.drawable.audio_list_item_2_play_bg);
	              } else if (rlt.equals("playing")) {
	                v.setBackgroundResource(R.drawable.audio_list_item_2_pause_bg);
	              }
	            }
	          }
	        });
	        
	        // Assigned after the click listener is attached; the listener reads it only on a tap,
	        // by which time it is set.
	        holder.audioLoadingIv = (ImageView) itemView.findViewById(R.id.audio_loading_iv);
	    	
	        // If this row's audio is already current, the previous current seek bar is disabled
	        // and this row's bar takes over as MediaPlayerUtil.curPlaySeekBar, with the pause icon
	        // shown.
	        if (MediaPlayerUtil.curPlayAudioInfoBean != null &&
		          audioInfoBean.getVoiceId().equals(MediaPlayerUtil.curPlayAudioInfoBean.getVoiceId())) {
	        		if (MediaPlayerUtil.curPlaySeekBar != null) {
	        			MediaPlayerUtil.curPlaySeekBar.setEnabled(false);
	        		}
	        		holder.audioOperIv.setBackgroundResource(R.drawable.audio_list_item_2_pause_bg);
	        		MediaPlayerUtil.curPlaySeekBar = holder.audioSeekBar;
	        		holder.audioSeekBar.setEnabled(true);
	        }
	    }

	    return itemView;
	  }

	  private static class AnimateFirstDisplayListener extends
			  SimpleImageLoadingListener {
			/**
			 * A static list of its own, separate from the one in ArticleCollectionAdapter, shared
			 * by every instance of this listener.
			 */
			static final List<String> displayedImages = Collections
			    .synchronizedList(new LinkedList<String>());
			
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			  // Null bitmaps leave the URI unrecorded, so a later successful load of it still
			  // fades in.
			  if (loadedImage != null) {
			      ImageView imageView = (ImageView) view;
			      boolean firstDisplay = !displayedImages.contains(imageUri);
			      if (firstDisplay) {
			          FadeInBitmapDisplayer.animate(imageView, 500);
			          displayedImages.add(imageUri);
			      }
			  }
			}
}

}
