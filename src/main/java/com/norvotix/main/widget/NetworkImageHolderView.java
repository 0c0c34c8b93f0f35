package com.norvotix.main.widget;

import android.view.View;
import android.widget.ImageView;

import com.norvotix.common.util.ImageLoader;
import com.norvotix.main.R;
import com.bigkoo.convenientbanner.holder.Holder;

/**
 * Banner page holder that loads a URL string into img_banner.
 */
public class NetworkImageHolderView extends Holder<String> {

    private ImageView imageView;
    /**
     * Stays 0 with the one-argument constructor and is passed to ImageLoader as is.
     */
    private int placeholderRes = 0;

    public NetworkImageHolderView(View itemView) {
        super(itemView);
    }

    public NetworkImageHolderView(View itemView, int placeholderRes) {
        super(itemView);
        this.placeholderRes = placeholderRes;
    }

    @Override
    protected void a(View itemView) {
        imageView = itemView.findViewById(R.id.img_banner);
    }

    @Override
    public void b(String data) {
        ImageLoader.loadImage(imageView, data, placeholderRes);
    }

}
