/*
 * Shows a list of MusicManagerInfo tracks in a RecyclerView, with a favorite toggle, a use or
 * download action and a play button on each row. Favorite and use or download clicks go to the
 * MusicItemListener, while playback is driven by the adapter itself through an AudioPlayer.
 * selectedPosition marks the row currently playing; tapping a play button moves that mark and
 * rebinds the old and new rows, so that only the selected row shows the animated playing icon.
 */
package com.hy.syma.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hy.f11_mini.R;
import com.hy.syma.config2.AudioPlayer;
import com.hy.syma.model.MusicManagerInfo;
import com.hy.syma.mv.MusicItemListener;
import com.hy.syma.util.ActivityConfigurer;

import java.io.File;
import java.util.List;

public class MusicManagerAdapter extends RecyclerView.Adapter<MusicManagerAdapter.MVMusicHolder> {
    private Context context;
    private List<MusicManagerInfo> musicList;
    private AudioPlayer player;
    private MusicItemListener actionHandler;

    /**
     * -1 means no row is selected for playback.
     */
    private int selectedPosition = -1;

    public MusicManagerAdapter(Context context, List<MusicManagerInfo> musicList,
                               MusicItemListener actionHandler) {
        this.context = context;
        this.musicList = musicList;
        // The player is fetched once here and used by every row's play and pause clicks.
        player = AudioPlayer.getInstance(context);
        this.actionHandler = actionHandler;
    }

    public List<MusicManagerInfo> getMusicList() {
        return musicList;
    }

    @Override
    public void onBindViewHolder(@NonNull MVMusicHolder holder, final int position) {
        final MusicManagerInfo info = musicList.get(position);
        holder.musicTimeTv.setText(info.getDurationSeconds() + " s");
        holder.musicNameTv.setText(info.getName());
        holder.itemView.setTag(position);
        holder.musicCollectImg.setImageResource(info.isCollection() ?
                R.drawable.music_collect_pre : R.drawable.music_collect);
        // Artwork cycles by row position, not by track: rows 0, 4, 8 get music_10, rows 1, 5 get
        // music_11, and rows 2 and 3 of each group of four get music_12.
        switch (position % 4) {
            case 0:
                holder.musicImg.setImageResource(R.drawable.music_10);
                break;
            case 1:
                holder.musicImg.setImageResource(R.drawable.music_11);
                break;
            case 2:
                holder.musicImg.setImageResource(R.drawable.music_12);
                break;
            case 3:
                holder.musicImg.setImageResource(R.drawable.music_12);
                break;
        }
        holder.musicCollectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is toggled before the listener call, so the listener sees the new
                // state; notifyItemChanged then rebinds the row to redraw the star.
                musicList.get(position).toggleCollection();
                actionHandler.onFavoriteToggle(musicList.get(position));
                notifyItemChanged(position);
            }
        });
        // Local tracks and available tracks both show Use; only tracks that are neither local nor
        // available show Download.
        if (info.isLocal()) {
            holder.musicAddTv.setText(R.string.use);
        } else {
            if (info.isAvailable()) {
                holder.musicAddTv.setText(R.string.use);
            } else {
                holder.musicAddTv.setText(R.string.download);
            }
        }
        holder.musicAddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Available tracks go to onItemUpdate whether or not they are local; an
                // unavailable remote track requests a download, and an unavailable local track
                // does nothing.
                if (info.isAvailable()) {
                    actionHandler.onItemUpdate(info);
                } else {
                    if (!info.isLocal()) {
                        actionHandler.onDownloadRequest(position, info);
                    }
                }
            }
        });
        if (selectedPosition == position) {
            holder.musicPlayImg.setImageResource(R.drawable.music_center_pre);
            holder.musicPlayImg.startAnimation(ActivityConfigurer.get(context).getAnimation());
        } else {
            holder.musicPlayImg.clearAnimation();
            holder.musicPlayImg.setImageResource(R.drawable.music_center);
        }
        holder.musicPlayImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping another row selects it and starts playback, while tapping the selected
                // row clears the selection and pauses. Example: with row 2 playing, tapping row 5
                // sets selectedPosition to 5, rebinds row 2 to stop its animation and rebinds row
                // 5 to start it.
                if (selectedPosition != position) {
                    int oldPosition = selectedPosition;
                    selectedPosition = position;
                    if (oldPosition != -1) {
                        notifyItemChanged(oldPosition);
                    }
                    String musicPath = info.getPath();
                    // Prefers the item's own path when that file exists on disk, and otherwise
                    // plays the file path of its MusicInfo.
                    if (musicPath != null && new File(musicPath).exists()) {
                        player.play(musicPath);
                    } else {
                        player.play(info.getMusicInfo().getFilePath());
                    }
                } else {
                    selectedPosition = -1;
                    player.pause();
                }
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    @NonNull
    @Override
    public MusicManagerAdapter.MVMusicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mv_music, parent, false);
        return new MVMusicHolder(view);
    }

    /**
     * Only the list reference is replaced; the caller must notify the adapter for rows to refresh,
     * and selectedPosition keeps its old value.
     */
    public void setMusicList(List<MusicManagerInfo> musicList) {
        this.musicList = musicList;
    }

    class MVMusicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.music_name_tv)
        TextView musicNameTv;
        @BindView(R.id.music_img)
        ImageView musicImg;
        @BindView(R.id.music_collect_img)
        ImageView musicCollectImg;
        @BindView(R.id.music_play_img)
        ImageView musicPlayImg;
        @BindView(R.id.music_time_tv)
        TextView musicTimeTv;
        @BindView(R.id.music_add_tv)
        TextView musicAddTv;

        public MVMusicHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
