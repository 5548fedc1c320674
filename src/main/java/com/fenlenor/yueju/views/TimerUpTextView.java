/*
 * Shows elapsed time as HH:MM:SS, ticking once a second from a CountDownTimer whose total only
 * bounds how long ticks keep arriving. A negative starting value first counts down to the start
 * with a fixed prefix, then switches to counting up after beforeText. init must be called before
 * start or cancel.
 */
package com.fenlenor.yueju.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

public class TimerUpTextView extends TextView{
	private CountDownTimer timer;
	private long curTimeLeft = 0;
	private long curTimeLeft2 = 0;
	private String beforeText = "";
	private String curRunningStatus = "";
    public TimerUpTextView(Context context) {
        super(context);
	}

    public TimerUpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerUpTextView(Context context,
                         AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
	}
    
    /**
     * A negative value means the start is still ahead: its magnitude is counted down first, and
     * the count-up then begins from 0.
     */
    public void setCurTimeLeft(long timeLeft){
    	if (timeLeft < 0){
    		curTimeLeft2 = -timeLeft;
    		curTimeLeft = 0;
    	}else{
    		curTimeLeft = timeLeft;
    	}
    }
    
    public void setBeforeText(String text){
    	beforeText = text;
    }
    
    public void init(long totalTime){
    	timer = new CountDownTimer(totalTime, 1000) {

			@Override
			public void onFinish() {
			}

			@Override
			public void onTick(long millisUntilFinished) {
				// Each tick takes 1000 ms off the wait while any remains, otherwise adds 1000 ms
				// to the elapsed time.
				if (curTimeLeft2 > 0){
					curTimeLeft2 -= 1000;
					setText("距开始:" + getTimeStr());
				}else{
					curTimeLeft += 1000;
					setText(beforeText + getTimeStr());
				}
			}
		};
    }
    
    public String getTimeStr(){
    	long useTime;
    	if (curTimeLeft2 > 0) useTime = curTimeLeft2;
    	else useTime = curTimeLeft;
    	// Example: 3725000 ms gives hour 1, remainder 125000, min 2, sec 5, shown as "01:02:05".
    	// Hours above 99 print with more than two digits.
    	int hour = (int) (useTime / 3600000);
    	useTime = useTime - (hour * 3600000);
    	int min = (int) (useTime / 60000);
    	int sec = (int) ((useTime - (min * 60000)) / 1000);
    	return (hour >= 10 ? hour + "" : "0" + hour) + ":" + (min >= 10 ? min + "" : "0" + min) + ":" + (sec >= 10 ? sec + "" : "0" + sec);
    }
    
    public void start(){
    	// Skips timer.start while already running, so repeated calls do not restart the timer.
    	if (!curRunningStatus.equals("running")){
    		timer.start();
    	}
    	curRunningStatus = "running";
    }
    
    public void cancel(){
    	timer.cancel();
    	curRunningStatus = "stop";
    }
}
