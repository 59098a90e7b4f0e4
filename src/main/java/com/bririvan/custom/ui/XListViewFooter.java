/*
 * A list footer built by inflating xlistview_footer into this LinearLayout and caching its content
 * box, progress bar and hint text. setState switches between a ready hint, a spinner and a normal
 * hint. The other methods read or change the content box's bottom margin, or collapse it to zero
 * height and later restore it. Each of them edits the content box's LinearLayout.LayoutParams in
 * place and sets them back so the change takes effect.
 */
package com.bririvan.custom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvan.life.activity.R;

/**
 * 刷新跟多数据列表的UI控件
 */
public class XListViewFooter extends LinearLayout {

	private Context context;
	private View contentView;
	private View progressBar;
	private TextView hintView;

	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}

	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * 初始化UI组件
	 * 
	 * @param context
	 */
	private void initView(Context context) {
		this.context = context;
		// Inflating with a null parent drops the XML root's layout params, so full width and
		// wrapped height are set explicitly after adding the view.
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		contentView = moreView.findViewById(R.id.xlistview_footer_content);
		progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
		hintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}

	/**
	 * 得到footer的下边距
	 * 
	 * @return int value
	 */
	public final int getBottomMargin() {
		// The cast holds only if the content view's parent in the layout is a LinearLayout; any
		// other parent makes it throw.
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	 * 设置footer状态：1 显示就绪提示，2 显示进度条，其他显示普通提示
	 * 
	 * @param state
	 */
	public final void setState(int state) {
		// Both views are hidden first, so each state shows exactly one of them.
		hintView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		if (state == 1) {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == 2) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	/**
	 * 设置阅读更多提示文本
	 * 
	 * @param value
	 *            String value
	 */
	public final void setHintText(String value) {
		hintView.setText(value);
	}

	/**
	 * 隐藏内容区域控件
	 */
	public final void hideContent() {
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		// A height of zero hides the content while the footer itself stays in the list.
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}

	/**
	 * 设置底边距
	 * 
	 * @param height
	 *            int
	 */
	public final void setBottomMargin(int height) {
		// Negative heights are ignored, and the previous margin is kept.
		if (height < 0) {
			return;
		}
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	/**
	 * 显示内容区域控件
	 */
	public final void showContent() {
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		// WRAP_CONTENT undoes the zero height set by hideContent.
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}
}
