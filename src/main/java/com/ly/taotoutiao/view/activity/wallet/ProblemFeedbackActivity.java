/*
 * Collects a problem description and an optional contact from two text fields and submits them,
 * with the user's token, to the feedback API. The submit handler rejects empty content, shows a
 * loading indicator and signs the parameter map with SignUtils. It sends the request on an IO
 * thread and handles the reply on the main thread. Every reply path hides the loading indicator:
 * code 0 closes the screen, any other code shows the server's message, and a failed request shows
 * a network error.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 问题反馈：提交问题描述和联系方式
 */
public class ProblemFeedbackActivity extends BaseActivity {

    @BindView(R.id.et_feedback_content)
    EditText etContent;
    @BindView(R.id.et_feedback_contact)
    EditText etContact;

    @Override
    public int getLayoutId() {
        return R.layout.activity_problem_feedback;
    }

    @Override
    public String getActivityTitle() {
        return "问题反馈";
    }

    @OnClick(R.id.btn_feedback_submit)
    void submit() {
        String content = etContent.getText().toString().trim();
        // Content is trimmed first, so input made only of spaces also counts as empty and no
        // request is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, "请描述遇到的问题");
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        params.put("content", content);
        // Contact is optional: an empty field is sent as an empty string rather than being left
        // out of the map.
        params.put("contact", etContact.getText().toString().trim());
        // The whole map, token included, goes through SignUtils.sign before it becomes the
        // request.
        ApiManager.getInstance(this).apiService.submitFeedback(SignUtils.sign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.show(ProblemFeedbackActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseEntity<Object> entity) {
                        hideLoading();
                        // A reply with a nonzero code keeps the screen open with the typed text,
                        // so the user can change it and submit again.
                        if (entity.code != 0) {
                            ToastUtils.show(ProblemFeedbackActivity.this, entity.message);
                            return;
                        }
                        ToastUtils.show(ProblemFeedbackActivity.this, "提交成功，感谢反馈");
                        finish();
                    }
                });
    }
}
