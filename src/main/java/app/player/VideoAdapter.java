/*
 * Lists the device's videos for a RecyclerView, newest first. A fixed capture row sits at position
 * 0, and a date header row comes before each new day. loadVideos rebuilds the list from MediaStore
 * and reports each insertion. The view type methods pick list, grid, header or capture holders,
 * and onBindViewHolder fills them and loads thumbnails with Glide. The constructor registers the
 * launcher used for camera capture and builds the thumbnail request options.
 */
package app.player;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.pritelio.commonplayercode.MainActivity;
import com.pritelio.slowmotionplayer.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import bitmap.DecoderOptions;
import bitmap.EncoderOptions;
import cache.CacheStrategy;
import callbacks.ActionCallback;
import clicks.ClickAction;
import collections.ArrayCollection;
import compat.CompatActivity;
import contracts.StartForResult;
import gif.GifDecoderOptions;
import common.Closeables;
import options.ColorFormat;
import options.ImageOption;
import recycler.BaseListAdapter;
import recycler.ChangeNotifier;
import recycler.BaseViewHolder;
import requests.BaseImageOptions;
import requests.ImageRequestOptions;
import util.Checks;

public final class VideoAdapter extends BaseListAdapter {
	public final Context context;

	/**
	 * Row models in display order. Index 0 is the capture placeholder after construction or
	 * loadVideos, and header rows are models with firstForDate set.
	 */
	public ArrayList<VideoModel> videos;

	public final GridLayoutManager layoutManager;

	/**
	 * Registered once in the constructor; CameraCaptureAction launches the video capture intent
	 * through it.
	 */
	public final ActivityResultLauncher launcher;

	public final ImageRequestOptions requestOptions;

	@Override
	public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
		Checks.checkParameter(recyclerView, "parent");
		// Type 3 is the capture row and follows the same span count test as types 0 and 1; 1 is grid, 0 is
		// list, and anything else (2) is a date header.
		return i == 3 ? (layoutManager.mSpanCount == 1 ? new VideoListViewHolder(recyclerView) : new VideoGridViewHolder(recyclerView)) : (i == 1 ? new VideoGridViewHolder(recyclerView) : (i == 0 ? new VideoListViewHolder(recyclerView) : new VideoHeaderViewHolder(recyclerView)));
	}


	@Override
	public final void onBindViewHolder(BaseViewHolder rowHolder, int i) {
		VideoViewHolder videoViewHolder = (VideoViewHolder) rowHolder;
		Object object = videos.get(i);
		Checks.checkExpression(object, "videoArrayList[position]");
		VideoModel videoModel = (VideoModel)object;
		int itemViewType = this.getItemViewType(i);
		View itemView = videoViewHolder.itemView;
		itemView.setTag(videoViewHolder);
		View actionButton = videoViewHolder.addToTaskButton;
		View openButton = videoViewHolder.playButton;
		// Position 0 is the capture row: its open and action buttons are hidden and the whole row
		// is clickable instead. Every other row shows both buttons and opens its video through
		// MultiClickListener kind 2.
		if (i != 0) {
			if (openButton != null) {
				openButton.setVisibility(View.VISIBLE);
			}

			if (actionButton != null) {
				actionButton.setVisibility(View.VISIBLE);
			}

			if (openButton != null) {
				openButton.setOnClickListener(new MultiClickListener(this, 2, videoModel));
			}
		} else {
			if (openButton != null) {
				openButton.setVisibility(View.GONE);
			}

			if (actionButton != null) {
				actionButton.setVisibility(View.GONE);
			}

			itemView.setOnClickListener(new ClickAction(videoViewHolder, 8));
		}

		// Wired for every row that has the button, with the row's position and view type passed
		// along.
		if (actionButton != null) {
			actionButton.setOnClickListener(new AdClickListener(i, itemViewType, this, videoModel));
		}

		String videoTitle = videoModel.title;
		// Type 3, the capture row, only gets its title and the capture icon, and its duration is
		// hidden; the other types are handled below.
		if (itemViewType != 3) {
			Uri uri = videoModel.uri;
			long duration = videoModel.duration;
			ImageRequestOptions options = this.requestOptions;
			Context context = this.context;
			// Grid cells show the duration and a Glide thumbnail loaded from the video's content
			// uri with the shared options; they show no title.
			if (itemViewType == 1) {
				VideoGridViewHolder videoGridViewHolder = (VideoGridViewHolder)videoViewHolder;
				TextView durationLabel = videoGridViewHolder.durationView;
				Checks.checkNotNull(durationLabel);
				durationLabel.setText(formatDuration(duration));
				TextView durationText = videoGridViewHolder.durationView;
				durationText.setVisibility(View.VISIBLE);
				durationText.setText(formatDuration(duration));
				RequestManager requestManager = Glide.with(context);
				synchronized (requestManager) {
					requestManager.setRequestOptions(options);
				}
				Checks.checkNotNull(uri);
				RequestBuilder modelRequest = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(uri);
				ImageView imageView = videoGridViewHolder.thumbnail;
				Checks.checkNotNull(imageView);
				modelRequest.into(imageView);
			} else {
				Date date = videoModel.date;
				String string = null;
				// List rows (type 0) show title, duration, modification time and thumbnail. Header
				// rows (type 2) show only the formatted day.
				if (itemViewType == 0) {
					VideoListViewHolder videoListViewHolder = (VideoListViewHolder)videoViewHolder;
					TextView text = videoListViewHolder.titleView;
					if (text != null) {
						text.setText(videoTitle);
					}

					ImageView imageView = videoListViewHolder.thumbnail;
					TextView duration1 = videoListViewHolder.durationView;
					if (i != 0) {
						Checks.checkNotNull(duration1);
						duration1.setVisibility(View.VISIBLE);
						duration1.setText(formatDuration(duration));
						if (date != null) {
							Locale locale = Locale.getDefault();
							// Shows the time of day in the default locale, such as "Modified at
							// 3:07 PM". A row without a date gets an empty label.
							string = new SimpleDateFormat("'Modified at 'h:mm aa", locale).format(date);
						}

						videoListViewHolder.dateView.setText(string);
						RequestManager requestManager = Glide.with(context);
						requestManager.applyDefaultRequestOptions(options);
						Checks.checkNotNull(uri);
						RequestBuilder modelRequest2 = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(uri);
						Checks.checkNotNull(imageView);
						modelRequest2.into(imageView);
					} else {
						Checks.checkNotNull(imageView);
						imageView.setImageResource(R.drawable.icon_capture_video);
						Checks.checkNotNull(duration1);
						duration1.setVisibility(View.GONE);
					}
				} else {
					VideoHeaderViewHolder videoHeaderViewHolder = (VideoHeaderViewHolder)videoViewHolder;
					if (date != null) {
						// Shows day, full month name and four-digit year in the default locale. A
						// header without a date gets an empty label.
						string = (new SimpleDateFormat("d MMMM yyyy", Locale.getDefault())).format(date);
					}

					videoHeaderViewHolder.dateView.setText(string);
				}
			}
		} else {
			TextView title = videoViewHolder.titleView;
			if (title != null) {
				title.setText(videoTitle);
			}

			ImageView thumbnail = videoViewHolder.thumbnail;
			if (thumbnail != null) {
				thumbnail.setImageResource(R.drawable.icon_capture_video);
			}

			View layoutView = videoViewHolder.durationView;
			if (layoutView != null) {
				layoutView.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public int getItemViewType(int i) {
		// Position 0 is type 3 whatever its model holds. Header rows are type 2, and the rest
		// depend on the layout manager's span count.
		return i == 0 ? 3 : (((VideoModel) this.videos.get(i)).firstForDate ? 2 : (layoutManager.mSpanCount == 1 ? 0 : 1));
	}

	@Override
	public int getItemCount() {
		return this.videos.size();
	}


	/**
	 * The list is reset to the capture row alone and a full change is reported before the query,
	 * so rows from an earlier load are dropped first.
	 */
	public void loadVideos() {
		this.videos = new ArrayList(new ArrayCollection(new VideoModel[]{new VideoModel(Uri.parse("camera"), "Capture Video", 0L, 0L, (Date)null)}));
		ChangeNotifier notifier = this.changeNotifier;
		notifier.notifyChanged();
		Uri videoUri;
		// From Android 10 (Q) on, the query uses the "external" volume's content uri; earlier
		// versions use the classic external uri.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			videoUri = MediaStore.Video.Media.getContentUri("external");
		} else {
			videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		}
		String text = "_id";
		String name = "_display_name";
		String durationText = "duration";
		String sizeText = "_size";
		String modifiedPath = "date_modified";


		String[] projection = new String[]{text, name, durationText, sizeText, modifiedPath};
		ContentResolver contentResolver = this.context.getContentResolver();
		String sortOrder = "date_modified DESC";
		String selection = null;
		String[] selectionArgs = null;
		Cursor cursor = contentResolver.query(videoUri, projection, selection, selectionArgs, sortOrder);
		if (cursor != null) {
			try {
				int id = cursor.getColumnIndexOrThrow(text);
				int nameID = cursor.getColumnIndexOrThrow(name);
				int durationID = cursor.getColumnIndexOrThrow(durationText);
				int sizeID = cursor.getColumnIndexOrThrow(sizeText);
				int modifiedID = cursor.getColumnIndexOrThrow(modifiedPath);

				// starts one day ahead so that the first row always gets a date header
				Date previousData = new Date(System.currentTimeMillis() + (long) 86400000 + 1L);

				while (cursor.moveToNext()) {
					long videoId = cursor.getLong(id);
					String videoTitle = cursor.getString(nameID);
					long videoDuration = cursor.getLong(durationID);
					long videoSize = cursor.getLong(sizeID);
					long videoModifiedData = cursor.getLong(modifiedID);
					// date_modified is in seconds, so it is scaled to milliseconds: 1,700,000,000
					// becomes 1,700,000,000,000.
					Date currentData = new Date(videoModifiedData * (long) 1000);

					// Each row's uri is built from the classic external uri plus the row id, on
					// every Android version.
					Uri videoContentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);


					Checks.checkExpression(videoContentUri, "withAppendedId(\n        \u2026     id\n                )");

					// Days are compared as yyyyMMdd strings in the default time zone, so two times
					// on the same calendar day match.
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

					// On a new day a header model comes first. It shares the video's uri, title
					// and date but has firstForDate set, and the video row follows it. Two videos
					// from one day and one from the day before give: capture, header, video,
					// video, header, video.
					if (!dateFormat.format(previousData).equals(dateFormat.format(currentData))) {
						videos.add((new VideoModel(videoContentUri, videoTitle, videoDuration, videoSize, currentData, true)));
						notifier.notifyInserted(videos.size() - 1);
						previousData = currentData;
					}

					videos.add(new VideoModel(videoContentUri, videoTitle, videoDuration, videoSize, currentData));
					notifier.notifyInserted(videos.size() - 1);

				}
			} catch (Throwable e) {
				try {
					throw e;
				} finally {
					Closeables.closeFinally(cursor, e);
				}
			}

			Closeables.closeFinally(cursor, (Throwable) null);
		}
	}

	/**
	 * Does nothing for a null uri. The operation is PLAY_VIDEO when the flag is true or the
	 * video_operation string resource equals "play"; otherwise it is MainActivity.load. postValue
	 * delivers the value to observers on the main thread, and if several values are posted before
	 * delivery, only the latest arrives.
	 */
	public final void postVideoOperation(boolean isFromActionButton, Uri videoUri) {
		if (videoUri != null) {
			VideoViewModels viewModels = VideoViewModels.sharedInstance;
			VideoViewModels.videoDetailLiveData()
					.postValue(new VideoDetail(videoUri,
					!isFromActionButton && !Checks.areEqual(context.getString(R.string.video_operation), "play") ? MainActivity.load : OperationType.PLAY_VIDEO));
		}

	}

	/**
	 * Truncates to whole seconds and adds an hours field only when there is at least one hour.
	 * 65,000 ms gives "01:05". 3,725,000 ms is 3,725 s, that is 1 h 2 min 5 s, giving "01:02:05".
	 */
	public static String formatDuration(long milliseconds) {
		int totalSeconds = (int) milliseconds / 1000;
		int hours = totalSeconds / 3600;
		int minutes = totalSeconds / 60 % 60;
		int seconds = totalSeconds % 60;
		String formatted;
		if (hours > 0) {
			formatted = String.format("%02d:%02d:%02d",
					Arrays.copyOf(new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)}, 3));
		} else {
			formatted = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}, 2));
		}
		Checks.checkExpression(formatted, "format(format, *args)");
		return formatted;
	}

	/**
	 * The context must be a CompatActivity, because it is cast to register the launcher. The list
	 * starts with the capture row only.
	 */
	public VideoAdapter(Context context, GridLayoutManager layoutManager2) {
		super();
		this.context = context;
		this.layoutManager = layoutManager2;

		VideoModel[] videoArr = new VideoModel[]{new VideoModel(Uri.parse("camera"), "Capture Video", 0L, 0L, (Date) null)};
		videos = new ArrayList(new ArrayCollection(videoArr));

		ComponentActivity activity = (CompatActivity) context;
		StartForResult contract = new StartForResult();
		ActionCallback callback = new ActionCallback(this, 28);
		// Each registration takes a unique key from the activity's counter, such as
		// "activity_rq#3" when the counter holds 3, and then advances the counter.
		String key = "activity_rq#" + activity.nextLocalRequestCode.getAndIncrement();
		launcher = activity.activityResultRegistry.register(key, activity, contract, callback);

		// Thumbnails use the PRIMARY disk cache strategy and immediate priority. They are encoded
		// as JPEG and decoded as ARGB_8888 for both still images and GIFs.
		BaseImageOptions baseOptions = (ImageRequestOptions) ((ImageRequestOptions) new ImageRequestOptions().diskCache(CacheStrategy.PRIMARY))
				.priority(Priority.IMMEDIATE);
		Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
		ImageOption compressOption = EncoderOptions.COMPRESS_FORMAT;
		com.bumptech.glide.util.Preconditions.checkNotNull(format);
		BaseImageOptions withFormat = (ImageRequestOptions) baseOptions.set(compressOption, format);
		ColorFormat decodeFormat = ColorFormat.PREFER_ARGB_8888;
		BaseImageOptions withDecodeFormat = withFormat.set(DecoderOptions.DECODE_FORMAT, decodeFormat)
				.set(GifDecoderOptions.DECODE_FORMAT, decodeFormat);
		requestOptions = (ImageRequestOptions) withDecodeFormat;

	}
}
