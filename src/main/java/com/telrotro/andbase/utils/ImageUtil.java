package com.telrotro.andbase.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 图片处理类
 */
public class ImageUtil {
	private ImageUtil() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * 压缩图片路径, 根据路径获得图片并压缩，返回bitmap用于显示
	 * 
	 * @param imgPath
	 *            图片路径
	 * @param requestWidth
	 *            需要的宽度
	 * @param requestHeight
	 *            需要的高度
	 */
	public static Bitmap compressImgBySize(String imgPath, int requestWidth,
			int requestHeight) {

		Bitmap bitmap = null;
		// A null or empty path, or a file that does not exist, returns null without decoding.
		if (TextUtils.isEmpty(imgPath) || !new File(imgPath).exists()) {
			return bitmap;
		}
		// 首先不加载图片,仅获取图片尺寸
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// 当inJustDecodeBounds设为true时,不会加载图片仅获取图片尺寸信息
		options.inJustDecodeBounds = true;
		// 此时仅会将图片信息会保存至options对象内,decode方法不会返回bitmap对象
		BitmapFactory.decodeFile(imgPath, options);

		// 计算压缩比例,如inSampleSize=4时, 图片会压缩成原图的1/4
		options.inSampleSize = calculateInSampleSize(options, requestWidth,
				requestHeight);

		// 当inJustDecodeBounds设为false时,BitmapFactory.decode...就会返回图片对象了
		options.inJustDecodeBounds = false;
		// 利用计算的比例值获取压缩后的图片对象
		bitmap = BitmapFactory.decodeFile(imgPath, options);

		return bitmap;
	}

	/**
	 * 压缩bitmap，按需要的宽高重新解码，返回bitmap用于显示
	 * 
	 * @param bitmap
	 * @param requestWidth
	 * @param requestHeight
	 * @return
	 */
	public static Bitmap compressImgBySize(Bitmap bitmap, int requestWidth,
			int requestHeight) {
		Bitmap bm = null;
		if (bitmap != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The bitmap is re-encoded as JPEG so decodeStream can apply inSampleSize. JPEG keeps
			// no alpha, and the source bitmap is left unchanged.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// 获取原始图片宽高
			options.outWidth = bitmap.getWidth();
			options.outHeight = bitmap.getHeight();
			// 计算压缩比例,如inSampleSize=4时, 图片会压缩成原图的1/4
			options.inSampleSize = calculateInSampleSize(options, requestWidth,
					requestHeight);

			// 利用计算的比例值获取压缩后的图片对象
			InputStream is = new ByteArrayInputStream(baos.toByteArray());
			bm = BitmapFactory.decodeStream(is, null, options);
		}

		return bm;
	}

	/**
	 * 获取缩放比例值, 如缩放比例假设为4, 那么压缩后的宽高为原图的1/4, 像素为原图的 :
	 * 1/16<h1>其中压缩图片的规则:</h1> <b><br>
	 * 1.假设宽高均小于需要的宽高或宽高都大于 则: 宽(高)比例 =  图片的宽/需要的宽 或 图片的的高/需要的高 <br>
	 * 宽(高)比例均>1 则 取比例小的作为缩放比例系数（inSampleSize） 这样就保证能保留大部分的图片像素. <br>
	 * 用宽高比例其中的一个原因是原图和压缩后的宽高比例一般保持不变,这样不会导致图片的内容变形</b>
	 * 
	 * <br>
	 * 2.图片的宽高中有一个小于需要的宽高 比如 宽> 需要的宽, 而高 < 需要的高 在此种情况下, 缩放比例系数=1. 这样能保持原图的内容完整性
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options,
			int requestWidth, int requestHeight) {
		// 获得原图的宽高
		int width = options.outWidth;
		int height = options.outHeight;
		int inSampleSize = 1;

		// Example: a 1920x1080 image with a 480x800 request gives widthRatio round(4.0) = 4 and
		// heightRatio round(1.35) = 1, so 1 is used. Math.round rounds 2.5 up to 3.
		if (width > requestWidth || height > requestHeight) { // 要压缩的尺寸小于原图尺寸才进行压缩
			int heightRatio = Math.round((float) height
					/ (float) requestHeight); // Math.round 四舍五入法 取整

			int widthRatio = Math.round((float) width / (float) requestWidth);

			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}

		return inSampleSize;
	}

	/**
	 * 通过质量压缩图片，在后台线程中执行并回调压缩后的文件路径
	 *
	 * @param maxSize
	 *            单位字节
	 */
	public static void compressImgByQualiy(final Context context,
			final Bitmap bitmap, final long maxSize,
			final OnCompressedListener listener) {
		if (bitmap == null) {
			throw new NullPointerException("bitmap can not be null");
		}

		// Each call starts its own HandlerThread, and the listener is called on that thread, not
		// the caller's.
		final HandlerThread thread = new HandlerThread("compress-quality-thread");
		thread.start();
		new Handler(thread.getLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {

				String _path = compressImageByQuality(context, bitmap, maxSize);
				if (listener != null) {
					listener.onCompressed(_path);
				}
				thread.quit();
				return true;
			}
		}).sendEmptyMessage(0);
	}

	/**
	 * 通过质量压缩图片
	 * 
	 * @param maxSize
	 *            单位字节
	 * @param sources
	 *            图片文件路径集合
	 */
	public static void compressPicsByQualiy(final Context context,
			final ArrayList<String> sources, final long maxSize,
			final OnCompressImgsListener listener) {
		if (sources == null) {
			throw new NullPointerException("sources can not be null");
		}

		final HandlerThread thread = new HandlerThread("compress-quality-thread");
		thread.start();
		new Handler(thread.getLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				ArrayList<String> lists = new ArrayList<String>();
				for (String s : sources) {
					// Each source is first downsampled toward 480x800 by sample size. The result
					// list keeps the order of sources.
					Bitmap bitmap = compressImgBySize(s, 480, 800);

					String _path = bitmap == null ? null
							: compressImageByQuality(context, bitmap, maxSize);
					lists.add(_path);
				}
				if (listener != null) {
					listener.onCompressedImgs(lists);
				}
				thread.quit();
				return true;
			}
		}).sendEmptyMessage(0);
	}

	/**
	 * 根据maxSize压缩图片
	 * 
	 * @param maxSize
	 *            压缩单位字节
	 */
	private static String compressImageByQuality(Context context,
			Bitmap bitmap, long maxSize) {
		File file = FileUtil.getCacheDir(context, "compress");
		File target = new File(file, "IMG_" + System.currentTimeMillis()
				+ "_compress.jpg");

		int quality = 100;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

		// Quality steps down by 4 on each pass (100, 96, 92, ...) until the encoded bytes are no
		// larger than maxSize or quality reaches 0.
		while (baos.toByteArray().length > maxSize && quality > 0) {
			baos.reset();
			quality -= 4;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(target.getPath());
			fos.write(baos.toByteArray());
			fos.flush();
			// A path is returned only after the write succeeds. On IOException this falls through
			// to return null.
			return target.getPath();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * 采用 压缩方式 BitmapFactory.decodeStream 时 传入一个stream 根据 stream
	 * 每次取出的值不同 可能导致异常 这里对方法进行了重构<br>
	 * 两局代码: If set to true, the decoder will return null (no bitmap), but
	 * the
	 * out... fields will still be set, allowing the caller to query the bitmap
	 * without having to allocate the memory for its pixels.
	 * 
	 * @param is
	 * @param requestWidth
	 * @param requestHeight
	 * @return
	 */
	public static Bitmap compressBitmap(InputStream is, int requestWidth,
			int requestHeight) {
		Bitmap bitmap = null;
		if (is == null) {
			return bitmap;
		}

		// 先暂时保存
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The whole stream is copied into memory because the bounds-only decode consumes it, and
		// the second decode needs the same bytes from the start.
		byte[] bs = new byte[1024];
		int len = 0;
		try {
			while ((len = is.read(bs)) > -1) {
				baos.write(bs, 0, len);
			}

			baos.flush();
		} catch (IOException e) {
			e.printStackTrace();
			baos.reset();
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		InputStream reusableStream = null;
		try {
			options.inJustDecodeBounds = true;
			reusableStream = new ByteArrayInputStream(baos.toByteArray());
			// 标记起点,以便读取尺寸后重新解码
			reusableStream.mark(reusableStream.available());

			BitmapFactory.decodeStream(reusableStream, null, options);

			options.inSampleSize = calculateInSampleSize(options, requestWidth,
					requestHeight);

			options.inJustDecodeBounds = false;
			reusableStream.reset();
			bitmap = BitmapFactory.decodeStream(reusableStream, null, options);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
				baos.close();
				if (reusableStream != null) {
					reusableStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return bitmap;
	}

	// ==════════════════转换方法================
	/**
	 * 注意 在加载为bitmap之前 不要使用 这种方法
	 * 
	 * @param bm
	 * @return
	 */
	public static byte[] bitmap2Bytes(Bitmap bm) {
		if (bm == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect here.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * Drawable转换成Bitmap
	 * 
	 * @param drawable
	 *            可以是 BitmapDrawable, NinePatchDrawable, VectorDrawable etc.
	 */
	public static Bitmap drawable2Bitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}

		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		// The intrinsic width and height must be positive. Bitmap.createBitmap throws for values
		// of 0 or below.
		Bitmap bitmap = Bitmap.createBitmap(w,
				h,
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		// Bounds must be set before draw, or the drawable paints into its current bounds instead
		// of the full bitmap.
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/** 压缩图片后回调 */
	public interface OnCompressedListener {
		void onCompressed(String path);
	}

	/** 压缩图片组后回调 */
	public interface OnCompressImgsListener {
		void onCompressedImgs(ArrayList<String> paths);
	}
}
