/*
 * Shows the entries for one category, given as the "type" argument, read from the hzds.json asset.
 * initView sets up the spaced vertical list and adapter, then getData reads the file through
 * getFileText, parses it with Gson into HomeItemBean objects and keeps those whose kind_fst equals
 * the category. Taps that pass PublicFunction.checkCanUsedByPosition(1, true) open VideoActivity
 * with the tapped bean. Loading runs synchronously inside initView on the calling thread.
 */
package com.zaltabex.module_home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelFragment2;
import com.zaltabex.module_home.adapter.HomeItemAdapter;
import com.zaltabex.module_home.ban.HomeItemBean;
import com.zaltabex.module_home.databinding.FragmentHomeItemBinding;
import com.zaltabex.module_home.model.HomePageModel;
import com.zaltabex.module_home.video.VideoActivity;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class HomeItemFragment extends BaseViewModelFragment2<HomePageModel, FragmentHomeItemBinding> {

    /**
     * Kept as a field because getData fills it after initView creates it.
     */
    private HomeItemAdapter adapter;

    @Override
    protected HomePageModel createViewModel() {
        return new HomePageModel();
    }

    @Override
    protected FragmentHomeItemBinding createViewBinding() {
        return FragmentHomeItemBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView(View view) {
        String type = getArguments().getString("type");
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 20 dp in pixels, so at density 2 this gives 40 px of gap above each item after
                // the first.
                int space = ConvertUtils.dp2px(20);
                outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? 0 : space, 0, 0);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeItemAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HomeItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HomeItemBean data) {
                if (PublicFunction.checkCanUsedByPosition(1, true)) {
                    Intent intent = new Intent(getContext(), VideoActivity.class);
                    intent.putExtra("data", data);
                    startActivity(intent);
                }
            }
        });
        // Called last so the adapter already exists when getData sets its data.
        getData(type);
    }

    @Override
    protected void initData() {

    }

    private void getData(String kind) {
        List<HomeItemBean> beans;
        String json = getFileText(getContext(), "hzds.json", "utf-8");
        // The TypeToken keeps the generic List<HomeItemBean> type so that Gson builds beans rather
        // than maps.
        List<HomeItemBean> tmp = GsonUtils.fromJson(json, new TypeToken<List<HomeItemBean>>() {
        }.getType());
        beans = new ArrayList<>();
        for (HomeItemBean bean : tmp) {
            // Compared with kind.equals, so beans with a null kind_fst never match, and an unknown
            // kind leaves the list empty.
            if (kind.equals(bean.kind_fst)) {
                beans.add(bean);
            }
        }
        adapter.setData(beans);
    }

    /**
     * Reads a whole asset into a String in the given charset, or returns null after printing the
     * stack trace if opening or reading throws IOException.
     */
    public static String getFileText(Context context, String fileName, String charsetName) {
        String s = null;
        try {
            InputStream input = context.getAssets().open(fileName);
            // The buffer is sized from available() and filled by a single read call.
            byte[] buf = new byte[input.available()];
            input.read(buf);
            input.close();
            s = new String(buf, charsetName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return s;
    }
}
