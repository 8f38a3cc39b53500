/*
 * Mirrors a Glide load in an optional ProgressBar: it shows the bar when connecting, sets a
 * percentage while downloading, fills it to 100 when the download finishes and hides it once the
 * resource is delivered. Each step does nothing when the bar is null.
 */
package com.alnolor.j_libs.managers.glide;

import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.request.target.Target;

public class MyProgressTarget<Z> extends ProgressTarget<String, Z>
{
	private final ProgressBar progress;

	public MyProgressTarget(Target<Z> target, ProgressBar progress_)
	{
		super(target);
		progress = progress_;
	}

	@Override
	public float getGranualityPercentage()
	{
		return 0.1f;
	}

	@Override
	protected void onConnecting()
	{
		if (progress != null)
		{
			progress.setIndeterminate(false);
			progress.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDownloading(long bytesRead, long expectedLength)
	{
		if (progress != null)
		{
			progress.setIndeterminate(false);
			// Bytes read as a percentage, e.g. 300 of 1200 bytes gives 25; multiplying by 100
			// before dividing keeps whole percents instead of truncating to zero.
			progress.setProgress((int) (100 * bytesRead / expectedLength));

		}
	}

	@Override
	protected void onDownloaded()
	{
		if (progress != null)
		{
			progress.setIndeterminate(false);
			progress.setProgress(100);
		}
	}

	@Override
	protected void onDelivered()
	{
		if (progress != null)
		{
			progress.setVisibility(View.INVISIBLE);
		}
	}
}
