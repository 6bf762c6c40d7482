/*
 * Shows local and device-side media in a date-grouped grid and handles taps, selection and opening
 * the viewer. onCreate builds the adapter, comparator and grid manager, setupRecyclerView attaches
 * them, and onResume registers with the TCP dispatcher and calls refresh. refresh posts a delayed
 * message whose handler runs loadGallery. loadGallery fills the shared loadedInfos list on an io
 * thread through loadFiles, then sorts and lays out the result on the main thread.
 */
package com.hy.syma.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.hy.f11_mini.R;
import com.hy.syma.adapter.FolderPagerAdapter;
import com.hy.syma.adapter.FolderTimeAdapter;
import com.hy.syma.callback.PendingScrollListener;
import com.hy.syma.config.CommandType;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.config2.GalleryDataStore;
import com.hy.syma.ftp.FtpManager;
import com.hy.syma.model.GalleryInfo;
import com.hy.syma.model.JsonInfo;
import com.hy.syma.model.ViewTypeInfo;
import com.hy.syma.sort.GalleryInfoComparator;
import com.hy.syma.tcp.TcpDispatcher;
import com.hy.syma.tcp.TcpListener;
import com.hy.syma.util.DateFormatter;
import com.hy.syma.util.DeviceStorage;
import com.hy.syma.util.ToastUtil;
import com.hy.syma.view.SpaceItemDecoration;
import com.hy.syma.view.ViewMoveListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.net.ftp.FTPFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class FolderBaseFragment extends Fragment implements TcpListener, ViewMoveListener
{
	public int fileType = 1;
	public RecyclerView recyclerView;
	public FolderTimeAdapter adapter;
	public FolderPagerAdapter.FolderPagerCallback adapterListener;
	private TcpDispatcher tcpClient;

	public int spanCount = 6;
	public GridLayoutManager layoutManager;
	public float spacing = 10.0f;

	public int currentIndex = -1;
	public boolean loading;
	private ArrayList<GalleryInfo> galleryItems;
	/**
	 * Target list for scanDirectory and loadThumbnails; loadGallery swaps in a fresh list before
	 * each scan.
	 */
	private ArrayList<GalleryInfo> loadedInfos = new ArrayList<>();
	public PendingScrollListener scrollListener;

	public TextView emptyView;
	private DeviceStorage storagePaths;

	public GalleryInfoComparator timeComparator;

	@Override
	public void onDragStart(View view, int layoutPosition)
	{
		adapterListener.onPageChanged(layoutPosition);
	}

	@Override
	public void onCommand(JsonInfo jsonInfo)
	{
		// The command number is used as an ordinal of CommandType, so a value outside its range
		// throws ArrayIndexOutOfBoundsException.
		CommandType cmd = CommandType.values()[jsonInfo.getCmd()];
		switch (cmd) {
			case CMD_PHOTO_THUMB_LIST_GET:
				break;
			case CMD_VIDEO_THUMB_DATA_GET:
				break;
			case MAX:
				break;
		}
	}

	@Override
	public void onItemClick(View view, int position)
	{
		// In select mode a tap toggles the item, except that in single-select mode an item flagged
		// isSD is refused with a toast.
		if (adapter.isSelectMode()) {
			if (adapter.isSingleSelect()) {
				if (adapter.getDisplayInfos().get(position).isSD()) {
					ToastUtil.show(getContext(), R.string.not_download);
					return;
				}
			}
			adapter.toggleSelect(position);
			int headPosition = adapter.findHeadPosition(position);
			Log.d("onItemClick", "onItemClick " + position + " " + headPosition);
			// Besides the toggle itself, the row at findHeadPosition is redrawn, and the new
			// selected count is reported with false.
			adapter.notifyItemChanged(headPosition);
			adapterListener.onSelectionChanged(false, adapter.getSelectedCount());
		} else {
			adapterListener.onSelectionChanged(true, adapter.getSelectedCount());
		}
	}

	/**
	 * Needs onCreate to have run, since layoutManager and adapter are created there and only
	 * attached here; spacing is read from resources before the decoration is built from it.
	 */
	public void setupRecyclerView(int type, RecyclerView recyclerView, TextView emptyView)
	{
		this.fileType = type;
		this.recyclerView = recyclerView;
		this.emptyView = emptyView;
		this.recyclerView.setLayoutManager(layoutManager);
		spacing = this.getResources().getDimension(R.dimen.x1);
		scrollListener = new PendingScrollListener(recyclerView, layoutManager);
		this.recyclerView.addOnScrollListener(scrollListener);
		this.recyclerView.setHasFixedSize(true);
		this.recyclerView.addItemDecoration(new SpaceItemDecoration(spacing));
		((SimpleItemAnimator) this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		this.recyclerView.getItemAnimator().setChangeDuration(0);
		this.recyclerView.setAdapter(adapter);
		loading = false;
	}

	public void refresh()
	{
		emptyView.setText(R.string.loading);
		emptyView.setVisibility(View.VISIBLE);
		adapter.clearAll();
		adapter.notifyDataSetChanged();

		// A call within 100 ms of the previous one replaces its pending load.
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, 100);
	}

	/**
	 * Handler on the creating thread's looper; message 0 is the only one acted on, and it starts
	 * loadGallery there, which then moves the file work to an io thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what) {
				case 0:
					loadGallery();
					break;
			}
		}
	};

	/**
	 * Gathers the items, sorts them with timeComparator, and records view types: 2 for a new date
	 * header, 0 for each item. It then prepends a type 1 entry and copies the lists into the
	 * "third" collections. Completion and errors are handled. The item callbacks are empty.
	 */
	private void loadGallery() {
		final ArrayList<GalleryInfo> loaded = new ArrayList<>();
		Observable.create(new ObservableOnSubscribe<GalleryInfo>() {
			@Override
			public void subscribe(ObservableEmitter<GalleryInfo> e) throws Exception {
				// The scan helpers append to loadedInfos, so pointing it at the local list makes
				// this run's results reach onComplete through loaded; nothing is emitted, so
				// filter and onNext see no items.
				loadedInfos = loaded;
				loadFiles();
				Log.i("FolderBaseFragment", fileType + " searchFilesByType end");

				e.onComplete();
			}
		}).filter(new Predicate<GalleryInfo>() {
			@Override
			public boolean test(GalleryInfo galleryInfo) throws Exception {
				return galleryInfo.isMedia();//过滤，满足条件的才被通知观察者
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<GalleryInfo>() {
					@Override
					public void onComplete() {
						ArrayList<GalleryInfo> galleryInfoList = adapter.getDisplayInfos();
						// Results are added to whatever the adapter's display list already holds,
						// then the whole list is sorted.
						galleryInfoList.addAll(loaded);
						Log.i("FolderBaseFragment", fileType + " galleryInfoList size " + galleryInfoList.size());
						Collections.sort(galleryInfoList, timeComparator);
						Log.i("FolderBaseFragment", fileType + " Collections end");
						int head = 0;
						int item = 0;
						// head and item count headers and items separately. Example with sorted
						// dates A, A, B: addViewItem(0,2), (0,0), (1,0), (1,2), (2,0), with header
						// list [A, B]; the type 1 entry then goes in at index 0.
						for (GalleryInfo galleryInfo : galleryInfoList) {
							String time = DateFormatter.formatDate(galleryInfo.getLastModified());
							// Checking contains on the header list keeps one header per formatted
							// date, even if equal dates were not adjacent.
							if (adapter.getDisplayHeaders().contains(time) == false) {
								adapter.getDisplayHeaders().add(time);
								adapter.addViewItem(head, 2);
								head++;
							}
							adapter.addViewItem(item, 0);
							item++;
						}
						Log.i("FolderBaseFragment", fileType + " addViewType end");
						adapter.addViewItem(0, 1);
						adapter.getThirdItems().addAll(adapter.getDisplayItems());
						adapter.getThirdHeaders().addAll(adapter.getDisplayHeaders());
						adapter.getThirdInfos().addAll(galleryInfoList);
						Log.i("FolderBaseFragment", fileType + " onComplete");
						// An empty result leaves the grid cleared and replaces the loading text
						// with there_is_nothing.
						if (adapter.getDisplayInfos().size() > 0) {
							emptyView.setVisibility(View.INVISIBLE);
							adapter.initSelection(adapter.getDisplayInfos().size());
							scrollListener.scrollToPositionAndAlign(currentIndex);
							adapter.notifyDataSetChanged();
						} else {
							emptyView.setVisibility(View.VISIBLE);
							emptyView.setText(R.string.there_is_nothing);
						}
					}

					@Override
					public void onSubscribe(Disposable disposable) {

					}

					@Override
					public void onNext(GalleryInfo galleryInfo) {

					}

					@Override
					public void onError(Throwable e) {
						// Any exception thrown during loadFiles ends here; loaded is dropped and
						// the empty text is shown.
						Log.e("FolderBaseFragment", fileType + " load failed", e);
						emptyView.setVisibility(View.VISIBLE);
						emptyView.setText(R.string.there_is_nothing);
					}
				});
	}

	/**
	 * Appends each file whose name contains .mp4 or .jpg anywhere, so a.jpg.tmp also matches,
	 * typed by detectType on its full path. Returns false when the directory is missing,
	 * unreadable or empty, and true otherwise, even if nothing matched.
	 */
	private boolean scanDirectory(String dirPath) {
		File[] files = new File(dirPath).listFiles();
		if (files == null || files.length <= 0) {
			return false;
		}
		for (int i = 0; i < files.length; i++) {
			if (files[i].getName().contains(".mp4") || files[i].getName().contains(".jpg")) {
				GalleryInfo galleryInfo = new GalleryInfo();
				galleryInfo.setPath(files[i].getAbsolutePath());
				galleryInfo.detectType(files[i].getAbsolutePath());
				galleryInfo.setName(files[i].getName());
				galleryInfo.setLastModified(files[i].lastModified());
				loadedInfos.add(galleryInfo);
			}
		}

		return true;
	}

	// Adds the device's thumbnails that have no local copy yet
	private boolean loadThumbnails(boolean isPhoto) {
		FtpManager ftpManager = FtpManager.getInstance(getContext());
		try {
			String localPath;
			String ftpPath;
			if (isPhoto) {
				DeviceStorage.getInstance(null);
				localPath = DeviceStorage.getSdMediaDir(1);
				ftpPath = "/mnt/thumb/photo/";
			} else {
				DeviceStorage.getInstance(null);
				localPath = DeviceStorage.getSdMediaDir(0);
				ftpPath = "/mnt/thumb/video/";
			}
			List<FTPFile> files = ftpManager.listFiles(ftpPath);
			for (int i = 0; i < files.size(); i++) {
				// Device thumbnails are looked up locally under the media name: for videos,
				// clip1.jpg in /mnt/thumb/video/ checks localPath/clip1.mp4, while photos keep
				// their name.
				String lp = localPath + "/" + (isPhoto == true ? files.get(i).getName() : files.get(i).getName().replace(".jpg", ".mp4"));
				File file = new File(lp);
				Log.i("FolderBaseFragment", "filePath:" + lp + "; file.exists():" + file.exists());
				if (file.exists() == false) {
					FTPFile f = files.get(i);
					GalleryInfo galleryInfo = new GalleryInfo();
					// Entries without a local file are flagged isSD and carry the FTP path and
					// server timestamp instead of a local path.
					galleryInfo.setSD(true);
					galleryInfo.detectType(isPhoto == true ? ".jpg" : ".mp4");
					galleryInfo.setName(f.getName());
					galleryInfo.setFtpPath(ftpPath + f.getName());

					galleryInfo.setLastModified(f.getTimestamp().getTimeInMillis());
					loadedInfos.add(galleryInfo);
				}
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Runs on the io thread. Device thumbnails are fetched only when the TCP link is connected and
	 * the preferences report SD card status; then the SD and local media directories for the same
	 * type are scanned.
	 */
	private void loadFiles() {
		if (fileType == 1) {
			if (tcpClient.isConnected() && AppPreferences.getInstance(getContext()).isSdcardStatus()) {
				loadThumbnails(true);
			}
			scanDirectory(DeviceStorage.getSdMediaDir(1));
			scanDirectory(DeviceStorage.getMediaDir(1));
		} else if (fileType == 0) {
			if (tcpClient.isConnected() && AppPreferences.getInstance(getContext()).isSdcardStatus()) {
				loadThumbnails(false);
			}
			scanDirectory(DeviceStorage.getSdMediaDir(0));
			scanDirectory(DeviceStorage.getMediaDir(0));
		}
	}

	public void setListener(FolderPagerAdapter.FolderPagerCallback listener)
	{
		adapterListener = listener;
	}

	/**
	 * The lists travel through the GalleryDataStore singleton rather than the intent; only the
	 * start index goes into the extras under image_index.
	 */
	public void openViewer(Intent intent, int index, ArrayList<GalleryInfo> galleries, ArrayList<ViewTypeInfo> extraItems)
	{
		Bundle bundle = new Bundle();
		bundle.putInt("image_index", index);
		intent.putExtras(bundle);
		GalleryDataStore.getInstance().setGalleries(galleries);
		GalleryDataStore.getInstance().setExtraItems(extraItems);
		startActivity(intent);
	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		tcpClient = TcpDispatcher.getInstance(getContext());
		adapter = new FolderTimeAdapter(getActivity(), this);
		timeComparator = new GalleryInfoComparator();
						
		layoutManager = new GridLayoutManager(getActivity(), spanCount);

		galleryItems = new ArrayList<>();
		for (int i=0; i<spanCount; i++) {
			galleryItems.add(new GalleryInfo(true));
		}
		storagePaths = DeviceStorage.getInstance(getActivity());
	}

	@Override
	public void onPause()
	{
		super.onPause();
		tcpClient.removeListener(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Registration mirrors the removal in onPause, so TCP callbacks arrive only while resumed.
		tcpClient.addListener(this);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (loading && fileType != 1 && fileType != 0) {
			adapter.notifyDataSetChanged();
			return;
		}
		// In select mode nothing reloads, so the current selection survives a return to the
		// fragment; otherwise every resume reloads through refresh.
		if (adapter.isSelectMode()) return;

		loading = true;
		refresh();
	}

	@Override
	public void update(byte[] data) {

	}
}
