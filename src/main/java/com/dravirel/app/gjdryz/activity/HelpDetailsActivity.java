/*
 * Shows one help request: the HelpBean from the "helpBean" extra supplies order number, times,
 * content, remark and any existing rating and comment, while showState picks which status views
 * are visible. initViews first posts a yzHelpDetail request for the bean's id and the stored phone
 * through HelpDetailsCallback, then renders the intent's bean at once. The evaluate button
 * forwards the same bean to EvaluationActivity.
 */
package com.dravirel.app.gjdryz.activity;

import android.support.annotation.NonNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.bean.HelpBean;
import com.dravirel.app.gjdryz.utils.UserPrefs;

@ContentView(R.layout.activity_help_details)
public class HelpDetailsActivity extends BaseActivity {

    @ViewInject(R.id.tv_title_content)
    TextView titleView;
    @ViewInject(R.id.tv_complete)
    TextView completeView;
    @ViewInject(R.id.tv_handing)
    TextView handlingView;
    @ViewInject(R.id.rb_grade)
    RatingBar ratingBar;
    @ViewInject(R.id.tv_evaluation)
    TextView evaluationButton;
    @ViewInject(R.id.tv_evaluation_content)
    TextView evaluationContentView;
    @ViewInject(R.id.rb_evaluation_time)
    TextView evaluationTimeView;
    @ViewInject(R.id.ll_evaluation_info)
    LinearLayout evaluationInfoLayout;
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
    @ViewInject(R.id.v_loading)
    View loadingView;

    /**
     * Comes from the intent; a null value would fail in both loadDetail and showState.
     */
    HelpBean helpBean;

    private void initViews() {
        titleView.setText("帮助详情");

        helpBean = (HelpBean) getIntent().getSerializableExtra("helpBean");
        // The request is sent before showState, so the screen first shows the intent's bean
        // whatever the reply holds.
        loadDetail();
        showState();
    }

    /**
     * Package-visible; each call rewrites every text field from helpBean, so calling it again
     * refreshes the screen.
     */
    final void showState() {
        switch (helpBean.getState()) {
            // State 1 is the only one that shows the evaluate button; it also hides the completed,
            // handling and evaluation-info views.
            case 1:
                evaluationButton.setVisibility(View.VISIBLE);
                completeView.setVisibility(View.GONE);
                evaluationInfoLayout.setVisibility(View.GONE);
                handlingView.setVisibility(View.GONE);
                break;
            // State 2 shows the completed view and leaves evaluationInfoLayout as the layout or an
            // earlier call set it.
            case 2:
                evaluationButton.setVisibility(View.GONE);
                handlingView.setVisibility(View.GONE);
                completeView.setVisibility(View.VISIBLE);
                break;
            case 3:
                evaluationButton.setVisibility(View.GONE);
                completeView.setVisibility(View.GONE);
                evaluationInfoLayout.setVisibility(View.GONE);
                handlingView.setVisibility(View.VISIBLE);
                break;
        }
        // For any other state no visibility changes; the text below is filled in every case.
        orderNumView.setText("单号：" + helpBean.getOrderNumber());
        helpTimeView.setText("求助时间：" + helpBean.getHelpTime());
        doTimeView.setText("处理时间：" + helpBean.getDoTime());
        doContentView.setText(helpBean.getTempContent());
        remarkView.setText(helpBean.getRemark());

        // The score must be an integer string such as "4"; a null or empty score leaves the rating
        // bar untouched, and other non-numeric text makes parseInt throw.
        if (helpBean.getScore() != null && !"".equals(helpBean.getScore())) {
            ratingBar.setRating(Integer.parseInt(helpBean.getScore()));
        }
        evaluationTimeView.setText(helpBean.getCommentTime());
        evaluationContentView.setText(helpBean.getContent());
    }

    @OnClick({R.id.iv_title_back, R.id.tv_evaluation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_evaluation:
                goToEvaluation();
                break;
        }
    }

    public void goToEvaluation() {
        Intent intent = new Intent(this, EvaluationActivity.class);
        // EvaluationActivity reads the bean back under the same "helpBean" key.
        intent.putExtra("helpBean", helpBean);
        startActivity(intent);
    }

    private void loadDetail() {
        showLoading("");
        RequestParams params = new RequestParams();
        params.addBodyParameter("method", "yzHelpDetail");
        params.addBodyParameter("helpId", helpBean.getId());
        params.addBodyParameter("mobile", UserPrefs.getPhone(this));
        httpClient.post("gjdrService/interface", params, new HelpDetailsCallback(this));
    }

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        initViews();
    }
}
