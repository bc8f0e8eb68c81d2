/*
 * Empty marker event; its subscribers only clear their adShowing flag.
 */
package phone.each.detail.ad;

public class AdDialogCloseEvent
{
    public AdDialogCloseEvent()
    {
    }
}
