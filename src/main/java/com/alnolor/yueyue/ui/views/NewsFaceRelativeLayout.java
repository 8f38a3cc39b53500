package com.alnolor.yueyue.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.adapter.ChatEmojiAdapter;

/**
 * 带表情面板的输入框：表情按钮开关表情面板，点中的表情插入输入框
 */
public class NewsFaceRelativeLayout extends RelativeLayout {

	private EditText input;
	private GridView faceGrid;

	public NewsFaceRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		input = (EditText) findViewById(R.id.input_msg_text);
		faceGrid = (GridView) findViewById(R.id.face_grid);
		final FaceConversionUtil faces = FaceConversionUtil.getInstace();
		faceGrid.setAdapter(new ChatEmojiAdapter(getContext(), faces.emojis, 1));
		faceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String character = faces.emojis.get(position).getCharacter();
				input.getText().insert(input.getSelectionStart(), character);
				input.setText(faces.getExpressionStringAll(getContext(), input.getText().toString()));
				input.setSelection(input.getText().length());
			}
		});
		findViewById(R.id.btn_face).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getFaceLayerShowStatus()) {
					hideFaceView();
				} else {
					faceGrid.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * 表情面板是否打开
	 */
	public boolean getFaceLayerShowStatus() {
		return faceGrid.getVisibility() == View.VISIBLE;
	}

	public void hideFaceView() {
		faceGrid.setVisibility(View.GONE);
	}
}
