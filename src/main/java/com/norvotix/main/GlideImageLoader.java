package com.norvotix.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.assionhonty.lib.assninegridview.AssNineGridView;
import com.bumptech.glide.load.r.d.i_2;
import com.bumptech.glide.load.r.d.z;
import com.bumptech.glide.n.f_2;

import net.lucode.hackware.magicindicator.e.b;

public class GlideImageLoader implements AssNineGridView.b {
    @Override
    public void b(Context context, ImageView imageView, String url) {
        f_2 requestOptions = new f_2().m0(new i_2()
                , new z(b.a(context, 4.0)));
        com.bumptech.glide.b.t(context).s(url)
                .z0(imageView);
    }

    @Override
    public Bitmap a(String url) {
        return null;
    }
}
