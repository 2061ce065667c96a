/*
 * Lists ClockInEntity diary records for either the current month or the current day, chosen by the
 * "index" argument. initView wires the adapter and registers with EventBus, and initData then runs
 * getDbData, which queries DiaryDbManager on an IO thread and fills the list on the main thread. A
 * tap opens AddDiaryActivity with the entity. A long press shows a MessageDialogFragment whose
 * right button deletes the record and posts UPDATE_CLOCK_IN_DIARY. Every registered instance
 * receives that event and re-runs getDbData, so all live lists refresh after a delete.
 */
package com.zaltabex.module_home.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.db.ClockInEntity;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.libbasecoreui.manager.DiaryDbManager;
import com.zaltabex.libbasecoreui.utils.TimeUtils;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelFragment2;
import com.zaltabex.module_home.activity.AddDiaryActivity;
import com.zaltabex.module_home.adapter.DiaryAdapter;
import com.zaltabex.module_home.databinding.FragmentClockInItemBinding;
import com.zaltabex.module_home.dialogfragment.MessageDialogFragment;
import com.zaltabex.module_home.model.HomePageModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClockInItemFragment extends BaseViewModelFragment2<HomePageModel, FragmentClockInItemBinding> {

    /**
     * The value 0 selects the month query in getDbData, and any other value selects the day query.
     */
    private int index;
    /**
     * Created in initView and reused by every getDbData result, so initView must run before data
     * arrives.
     */
    private DiaryAdapter adapter;


    @Override
    protected HomePageModel createViewModel() {
        return new HomePageModel();
    }

    @Override
    protected FragmentClockInItemBinding createViewBinding() {
        return FragmentClockInItemBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView(View view) {
        // Registered here and unregistered in onDestroyView, which keeps registrations balanced
        // when the view is recreated, because EventBus rejects registering the same subscriber
        // twice.
        EventBus.getDefault().register(this);
        // A missing argument falls back to 0, the month view.
        index = getArguments().getInt("index", 0);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DiaryAdapter(getContext());
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DiaryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ClockInEntity entity) {
                Intent intent = new Intent(getContext(), AddDiaryActivity.class);
                intent.putExtra("data", entity);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(ClockInEntity entity) {
                MessageDialogFragment fragment = new MessageDialogFragment();
                fragment.setMessageDialogListener(new MessageDialogFragment.MessageDialogListener() {
                    // The left button needs no action, since the dialog dismisses itself.
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        // The reload is triggered through the event instead of a direct getDbData
                        // call, so other instances showing the same data refresh too.
                        DiaryDbManager.getInstance().deleteClockInEntity(entity);
                        EventBus.getDefault().post(new EventEntity(EventBusConstants.UPDATE_CLOCK_IN_DIARY));
                    }
                });
                fragment.show(getChildFragmentManager());
            }
        });
    }

    @Override
    protected void initData() {
        getDbData();
    }


    private void getDbData() {
        Observable.create(new ObservableOnSubscribe<List<ClockInEntity>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<ClockInEntity>> emitter) throws Exception {
                        // Both queries use the current time formatted by TimeUtils: a month string
                        // for index 0 and a date string otherwise.
                        if (index == 0) {
                            emitter.onNext(DiaryDbManager.getInstance().getClockInDiaryDataByMonth(TimeUtils.dateMonthString(System.currentTimeMillis())));
                        } else {
                            emitter.onNext(DiaryDbManager.getInstance().getClockInDiaryData(TimeUtils.dateString(System.currentTimeMillis())));
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ClockInEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ClockInEntity> entities) {
                        // An empty result hides the list and shows tvNoData, while the adapter
                        // keeps its previous data hidden behind it.
                        if (entities.size() > 0) {
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            binding.tvNoData.setVisibility(View.GONE);
                            adapter.setData(entities);
                        } else {
                            binding.recyclerView.setVisibility(View.GONE);
                            binding.tvNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventEntity entity) {
        // Other event codes are ignored, and the MAIN thread mode means the reload starts from the
        // UI thread.
        if (entity.getCode() == EventBusConstants.UPDATE_CLOCK_IN_DIARY) {
            getDbData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
