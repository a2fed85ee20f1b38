package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.utils.Utils;

import java.io.File;
import java.util.Arrays;

/**
 * The saved pictures in a grid; a tap opens one in DashActivity.
 */
public class MyWorksActivity extends LocalBaseActivity {

    /**
     * A fixed snapshot; the index of each entry is its adapter position.
     */
    private File[] works;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_works);
        // Must come before the adapter is set, because onBindViewHolder uses imageLoader.
        initImageLoader();
        works = Utils.CreateDir(getActivity(), false).listFiles();
        // listFiles returns null when the folder is missing or cannot be read, which gives an
        // empty grid instead.
        works = works == null ? new File[0] : works;
        // File ordering compares path names, so the grid follows the IMG_ names that
        // createTempFile picked, not the order of saving.
        Arrays.sort(works);

        RecyclerView recyclerView = findViewById(R.id.rv_works);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new WorksAdapter());
        recyclerView.addOnItemTouchListener(new MainActivity.RecyclerItemClickListener(this, recyclerView,
                new MainActivity.RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A touch that lands on no cell gives NO_POSITION and is ignored.
                        if (position != RecyclerView.NO_POSITION) {
                            Intent dash = new Intent(getActivity(), DashActivity.class);
                            dash.putExtra("image_uri", works[position].getAbsolutePath());
                            startActivity(dash);
                        }
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                    }
                }));
    }

    private class WorksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty subclass. The root of item_work must be an
            // ImageView, because onBindViewHolder casts itemView to one.
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_work, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            imageLoader.displayImage("file://" + works[position].getAbsolutePath(), (ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return works.length;
        }
    }
}
