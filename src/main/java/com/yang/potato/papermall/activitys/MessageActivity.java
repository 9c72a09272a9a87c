/*
 * Shows the message list and opens one message's details on tap. initView builds a RecyclerView
 * backed by a MessageAdapter that starts empty, then loadMessages sends the shared DataList.token
 * and replaces the adapter data when the reply code is 200. Tapping a row reads that row's
 * message_id from the adapter's current data and passes it to showMessage, which makes a second
 * request and shows the result in a dialog. Both requests run on the RxJava IO scheduler and
 * deliver results on the main thread, so the adapter and the dialog are only touched from the UI
 * thread.
 */
package com.yang.potato.papermall.activitys;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.yang.potato.papermall.R;
import com.yang.potato.papermall.adapter.MessageAdapter;
import com.yang.potato.papermall.base.BaseActivity;
import com.yang.potato.papermall.entity.MessageEntity;
import com.yang.potato.papermall.entity.MessageInfoEntity;
import com.yang.potato.papermall.retrofit.HttpObserver;
import com.yang.potato.papermall.retrofit.RetrofitManage;
import com.yang.potato.papermall.utils.DataList;
import com.yang.potato.papermall.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 消息
 */
public class MessageActivity extends BaseActivity {

    /**
     * Created in initView before loadMessages runs, so the response callbacks and the click
     * listener find it already set.
     */
    private MessageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    /**
     * Nothing is prepared here; the list request starts from initView instead.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        setTitleText("消息");
        RecyclerView recycle = findViewById(R.id.recycle);
        recycle.setLayoutManager(new LinearLayoutManager(activity));
        // An empty list is passed so the view is valid before the response arrives; setNewData
        // later swaps in the server list.
        adapter = new MessageAdapter(new ArrayList<>());
        recycle.setAdapter(adapter);
        // The position indexes adapter.getData() at click time, so after a reload it refers to the
        // newest list.
        adapter.setOnItemClickListener((a, view, position) -> showMessage(adapter.getData().get(position).getMessage_id()));
        loadMessages();
    }

    private void loadMessages() {
        Map<String, String> map = new HashMap<>();
        map.put("token", DataList.token);
        // subscribeOn moves the request off the main thread; observeOn brings onNext and onError
        // back to it, which the adapter update requires.
        RetrofitManage.messages(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<MessageEntity>() {
                    @Override
                    public void onNext(MessageEntity entity) {
                        // Only code 200 replaces the list; any other code keeps the old rows and
                        // shows the server's message instead.
                        if (entity.getCode() == 200) {
                            adapter.setNewData(entity.getData());
                        } else {
                            ToastUtil.show(activity, entity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(activity, e);
                    }
                });
    }

    private void showMessage(String messageId) {
        Map<String, String> map = new HashMap<>();
        map.put("token", DataList.token);
        map.put("message_id", messageId);
        RetrofitManage.messageInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<MessageInfoEntity>() {
                    @Override
                    public void onNext(MessageInfoEntity entity) {
                        // A non-200 code and a missing data object both end here, so the dialog
                        // code below can call getData() without its own null check.
                        if (entity.getCode() != 200 || entity.getData() == null) {
                            ToastUtil.show(activity, entity.getMessage());
                            return;
                        }
                        // The title is the message type; the body is the content, a blank line,
                        // then add_time, e.g. "Hello" and a time give "Hello", an empty line, then
                        // the time.
                        new AlertDialog.Builder(activity).setTitle(entity.getData().getType())
                                .setMessage(entity.getData().getContent() + "\n\n" + entity.getData().getAdd_time())
                                .setPositiveButton("确定", null).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showError(activity, e);
                    }
                });
    }
}
