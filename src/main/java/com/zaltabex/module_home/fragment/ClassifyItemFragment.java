/*
 * Shows a vertical list of HomeItemBean entries for the category passed in the "type" argument,
 * with the data taken from HomeItemBean.getHomeItemData rather than loaded here. Taps go through
 * PublicFunction.checkCanUsedByPosition(1, true). Beans whose type is 1 open WebUrlActivity with
 * kind_fst and oss_file, and every other bean is handed whole to VideoActivity. initData is empty,
 * so all setup happens in initView.
 */
package com.zaltabex.module_home.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelFragment2;
import com.zaltabex.module_home.activity.WebUrlActivity;
import com.zaltabex.module_home.adapter.HomeItemAdapter;
import com.zaltabex.module_home.ban.HomeItemBean;
import com.zaltabex.module_home.databinding.FragmentClassifyItemBinding;
import com.zaltabex.module_home.model.HomePageModel;
import com.zaltabex.module_home.video.VideoActivity;

public class ClassifyItemFragment extends BaseViewModelFragment2<HomePageModel, FragmentClassifyItemBinding> {
    @Override
    protected HomePageModel createViewModel() {
        return new HomePageModel();
    }

    @Override
    protected FragmentClassifyItemBinding createViewBinding() {
        return FragmentClassifyItemBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView(View view) {
        // Whoever creates this fragment must have put a "type" string into its arguments.
        String type = getArguments().getString("type");
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 20 dp converted to pixels for the current screen, for example 60 px at density
                // 3.
                int space = ConvertUtils.dp2px(20);
                // Only the top edge gets the gap, and position 0 gets none, so items are separated
                // without padding above the first one.
                outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? 0 : space, 0, 0);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        HomeItemAdapter adapter = new HomeItemAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.setData(HomeItemBean.getHomeItemData(type));
        adapter.setOnItemClickListener(new HomeItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HomeItemBean data) {
                // When the check returns false, nothing opens.
                if (PublicFunction.checkCanUsedByPosition(1, true)) {
                    if (data.type == 1) {
                        // Web beans pass only two fields, while the video branch below passes the
                        // whole bean as the "data" extra.
                        WebUrlActivity.start(getContext(), data.kind_fst, data.oss_file);
                    } else {
                        Intent intent = new Intent(getContext(), VideoActivity.class);
                        intent.putExtra("data", data);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {

    }
}
