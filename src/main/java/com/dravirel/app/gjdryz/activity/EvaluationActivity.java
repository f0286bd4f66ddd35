/*
 * Lets the user rate and review a handled help request. The HelpBean passed under the "helpBean"
 * extra fills the summary fields; tapping one of five star views sets both the rating bar and
 * score, and the commit button runs checkInput and then submitComment. That posts the yzComment
 * method with the bean's id, the stored phone number, the score and the trimmed text, handing the
 * reply to an EvaluationCallback. goToMaster is package-visible for returning to MasterActivity.
 */
package com.dravirel.app.gjdryz.activity;

import android.support.annotation.NonNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.bean.HelpBean;
import com.dravirel.app.gjdryz.common.ToastUtil;
import com.dravirel.app.gjdryz.utils.UserPrefs;

@ContentView(R.layout.activity_evaluation)
public class EvaluationActivity extends BaseActivity {

    @ViewInject(R.id.tv_title_content)
    TextView titleView;
    @ViewInject(R.id.rb_star)
    RatingBar ratingBar;
    @ViewInject(R.id.et_evaluation)
    EditText commentEdit;
    @ViewInject(R.id.tv_order_num)
    TextView orderNumView;
    @ViewInject(R.id.tv_help_time)
    TextView helpTimeView;
    @ViewInject(R.id.tv_do_time)
    TextView doTimeView;
    @ViewInject(R.id.tv_do_content)
    TextView doContentView;
    @ViewInject(R.id.tv_remark)
    TextView remarkView;

    /**
     * Read in initViews; it must be present, since showHelpInfo and submitComment dereference it.
     */
    private HelpBean helpBean;
    private String comment;
    /**
     * Stays 0 until a star is tapped, which checkInput treats as not yet rated.
     */
    private int score = 0;

    private void initViews() {
        titleView.setText("评价");
        helpBean = (HelpBean) getIntent().getSerializableExtra("helpBean");
        showHelpInfo();
    }

    private void showHelpInfo() {
        orderNumView.setText("单号：" + helpBean.getOrderNumber());
        helpTimeView.setText("求助时间：" + helpBean.getHelpTime());
        doTimeView.setText("处理时间：" + helpBean.getDoTime());
        doContentView.setText(helpBean.getTempContent());
        remarkView.setText(helpBean.getRemark());
    }

    private boolean checkInput() {
        // Text is checked before score, so with both missing the user is asked for the text first;
        // whitespace-only text counts as empty.
        if (commentEdit.getText() != null && !"".equals(commentEdit.getText().toString().trim())) {
            if (score <= 0) {
                ToastUtil.show(this, "请先评分！");
                return false;
            }
            comment = commentEdit.getText().toString().trim();
            return true;
        } else {
            ToastUtil.show(this, "请输入评价内容！");
            return false;
        }
    }

    private void submitComment() {
        showLoading("");
        RequestParams params = new RequestParams();
        params.addBodyParameter("method", "yzComment");
        params.addBodyParameter("helpId", helpBean.getId());
        params.addBodyParameter("mobile", UserPrefs.getPhone(this));
        // Concatenation sends the score as a decimal string, e.g. 4 becomes "4".
        params.addBodyParameter("score", score + "");
        params.addBodyParameter("commentContent", comment);
        httpClient.post("gjdrService/interface", params, new EvaluationCallback(this));
    }

    @OnClick({R.id.tv_commit, R.id.iv_title_back, R.id.star5, R.id.star4, R.id.star3, R.id.star2, R.id.star1})
    public void onStarClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_commit:
                if (checkInput()) {
                    submitComment();
                }
                break;
            // Each star case keeps the shown rating and the submitted score equal; the rating bar
            // is display only, and score is what gets sent.
            case R.id.star1:
                ratingBar.setRating(1f);
                score = 1;
                break;
            case R.id.star2:
                ratingBar.setRating(2f);
                score = 2;
                break;
            case R.id.star3:
                ratingBar.setRating(3f);
                score = 3;
                break;
            case R.id.star4:
                ratingBar.setRating(4f);
                score = 4;
                break;
            case R.id.star5:
                ratingBar.setRating(5f);
                score = 5;
                break;
        }
    }

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        initViews();
    }

    /**
     * Starts MasterActivity and closes this screen, so back does not return to the finished
     * review.
     */
    final void goToMaster() {
        startActivity(new Intent(this, MasterActivity.class));
        finish();
    }
}
