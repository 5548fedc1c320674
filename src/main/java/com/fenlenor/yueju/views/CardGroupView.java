package com.fenlenor.yueju.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A stack of cards, one per step, in the order they were added. The current card lies on top;
 * the next (loadSize - 1) cards show beneath it, each a little lower and smaller, and the cards
 * after them are hidden. leftOut() moves the current card out to the left and makes the next one
 * current; rightOut() brings the previous card back in from the left. A sideways swipe does the
 * same (left: next, right: previous). Each move reports the new current card (its String tag is
 * the step name) to LeftOrRight, and LoadMore is asked for more cards when fewer than loadSize
 * remain from the current one on.
 */
public class CardGroupView extends FrameLayout {

	public interface LoadMore {
		void load();
	}

	public interface LeftOrRight {
		/**
		 * left is true when moved on to the next card; stepName is the new card's tag.
		 */
		void leftOrRight(boolean left, String stepName, View cardView);
	}

	public interface Slide {
		/**
		 * A swipe started; left is true when it goes to the left.
		 */
		void slide(boolean left);
	}

	private static final int ANIM_DURATION = 300;

	/** Set by the page before leftOut(): a move to the left is allowed. */
	public boolean mLeftOut = false;
	/** Set by the page before rightOut(): a move back from the left is allowed. */
	public boolean mRightOut = false;

	private int loadSize = 3;
	private int currentIndex = 0;
	private int cardWidth;
	private int stackOffset;
	private boolean animating = false;

	private LoadMore loadMoreListener;
	private LeftOrRight leftOrRightListener;
	private Slide slideListener;

	private float downX;
	private float downY;
	private boolean isSliding;
	private boolean slideLeft;
	private int touchSlop;

	public CardGroupView(Context context) {
		super(context);
		init(context);
	}

	public CardGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CardGroupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		stackOffset = (int) (8 * context.getResources().getDisplayMetrics().density);
		setChildrenDrawingOrderEnabled(true);
	}

	/**
	 * How many cards show in the stack, the current one included.
	 */
	public void setLoadSize(int loadSize) {
		this.loadSize = Math.max(1, loadSize);
		placeCards(false);
	}

	public void setLoadMoreListener(LoadMore loadMore) {
		this.loadMoreListener = loadMore;
	}

	public void setLeftOrRightListener(LeftOrRight leftOrRight) {
		this.leftOrRightListener = leftOrRight;
	}

	public void setSlideListener(Slide slide) {
		this.slideListener = slide;
	}

	/**
	 * Reads the card width the next move animates over (the view's width once laid out).
	 */
	public void getLayout() {
		cardWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	public void addView(View child) {
		super.addView(child);
		placeCards(false);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (!animating) {
			placeCards(false);
		}
	}

	/**
	 * Earlier cards are drawn last, so the current card (and a card coming back) lies on top.
	 */
	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		return childCount - 1 - i;
	}

	/**
	 * Puts every card at its place for the current index.
	 */
	private void placeCards(boolean animate) {
		int width = cardWidth > 0 ? cardWidth : getWidth();
		for (int i = 0; i < getChildCount(); i++) {
			View card = getChildAt(i);
			int depth = i - currentIndex;
			float tx = 0;
			float ty = 0;
			float scale = 1f;
			if (depth < 0) {
				tx = -width;
			} else {
				ty = depth * stackOffset;
				scale = 1f - depth * 0.04f;
			}
			card.setVisibility(depth < 0 || depth >= loadSize ? View.INVISIBLE : View.VISIBLE);
			if (animate && depth >= 0 && depth < loadSize) {
				card.animate().translationX(tx).translationY(ty).scaleX(scale).scaleY(scale)
						.setDuration(ANIM_DURATION).start();
			} else {
				card.setTranslationX(tx);
				card.setTranslationY(ty);
				card.setScaleX(scale);
				card.setScaleY(scale);
			}
		}
	}

	/**
	 * Moves the current card out to the left and makes the next one current (needs mLeftOut and
	 * a next card).
	 */
	public void leftOut() {
		if (!mLeftOut || animating || currentIndex >= getChildCount() - 1) {
			return;
		}
		if (cardWidth <= 0) {
			getLayout();
		}
		final View outCard = getChildAt(currentIndex);
		currentIndex++;
		animating = true;
		outCard.animate().translationX(-cardWidth).translationY(0).scaleX(1f).scaleY(1f)
				.setDuration(ANIM_DURATION).setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						outCard.animate().setListener(null);
						animating = false;
						placeCards(false);
						onCardChanged(true);
					}
				}).start();
		placeCardsBelow();
	}

	/**
	 * Brings the previous card back in from the left and makes it current (needs mRightOut and a
	 * previous card).
	 */
	public void rightOut() {
		if (!mRightOut || animating || currentIndex <= 0) {
			return;
		}
		if (cardWidth <= 0) {
			getLayout();
		}
		currentIndex--;
		final View inCard = getChildAt(currentIndex);
		inCard.setVisibility(View.VISIBLE);
		inCard.setTranslationX(-cardWidth);
		animating = true;
		inCard.animate().translationX(0).translationY(0).scaleX(1f).scaleY(1f)
				.setDuration(ANIM_DURATION).setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						inCard.animate().setListener(null);
						animating = false;
						placeCards(false);
						onCardChanged(false);
					}
				}).start();
		placeCardsBelow();
	}

	/**
	 * Animates the cards under the current one to their new depth.
	 */
	private void placeCardsBelow() {
		for (int i = currentIndex + 1; i < getChildCount(); i++) {
			int depth = i - currentIndex;
			View card = getChildAt(i);
			card.setVisibility(depth >= loadSize ? View.INVISIBLE : View.VISIBLE);
			float scale = 1f - depth * 0.04f;
			card.animate().translationX(0).translationY(depth * stackOffset).scaleX(scale).scaleY(scale)
					.setDuration(ANIM_DURATION).start();
		}
	}

	private void onCardChanged(boolean left) {
		View card = getChildAt(currentIndex);
		if (leftOrRightListener != null && card != null) {
			Object tag = card.getTag();
			leftOrRightListener.leftOrRight(left, tag instanceof String ? (String) tag : null, card);
		}
		if (loadMoreListener != null && getChildCount() - currentIndex < loadSize) {
			loadMoreListener.load();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			isSliding = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			float dy = ev.getY() - downY;
			if (!animating && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
				startSlide(dx < 0);
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	private void startSlide(boolean left) {
		isSliding = true;
		slideLeft = left;
		getParent().requestDisallowInterceptTouchEvent(true);
		if (slideListener != null) {
			slideListener.slide(left);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			isSliding = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			if (!isSliding && !animating && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				startSlide(dx < 0);
			}
			if (isSliding && slideLeft && currentIndex < getChildCount() - 1) {
				getChildAt(currentIndex).setTranslationX(Math.min(0, dx));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (isSliding) {
				getLayout();
				float moved = ev.getX() - downX;
				boolean farEnough = Math.abs(moved) > cardWidth / 4f && ev.getAction() == MotionEvent.ACTION_UP;
				if (farEnough && slideLeft && moved < 0) {
					mLeftOut = true;
					mRightOut = false;
					leftOut();
				} else if (farEnough && !slideLeft && moved > 0) {
					mRightOut = true;
					mLeftOut = false;
					rightOut();
				} else if (currentIndex < getChildCount()) {
					getChildAt(currentIndex).animate().translationX(0).setDuration(ANIM_DURATION).start();
				}
				isSliding = false;
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
