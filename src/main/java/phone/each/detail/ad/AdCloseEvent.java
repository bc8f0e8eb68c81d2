/*
 * Empty marker event; AdActivity and AdFragment subscribe to it to run onAdClosed.
 */
package phone.each.detail.ad;

public class AdCloseEvent
{
    public AdCloseEvent()
    {
    }
}
