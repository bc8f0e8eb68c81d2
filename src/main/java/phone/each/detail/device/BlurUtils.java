package phone.each.detail.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtils {

    /**
     * Returns null for null input. The blur writes into blurredBitmap through allOut, while the
     * input allocation reads from the source.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {

        if (bitmap == null) {
            return null;
        }
        //Copy of the source bitmap that receives the blurred result
        Bitmap blurredBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        //Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(context);
        //Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, blurredBitmap);
        //Set the radius of the blur
        blurScript.setRadius(25.f);
        //Perform the Renderscript
        blurScript.setInput(allIn);
        blurScript.forEach(allOut);
        //Copy the final bitmap created by the out Allocation to the blurredBitmap
        allOut.copyTo(blurredBitmap);
        rs.destroy();
        return blurredBitmap;
    }

}
