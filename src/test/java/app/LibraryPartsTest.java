/*
 * Exercises several library parts under Robolectric. It checks how AdSizeSelector chooses among
 * candidates for plain, fixed-height and fluid references, and that each AdConfigFlags getter
 * reads its own argument. It checks that AdvertisingIdServiceStub returns a local service itself
 * and wraps a foreign binder in a proxy. It also checks that SerialExecutor runs event tasks in
 * turn, sending each to the plugins its tags name, while a repeated ConditionalEventTask is
 * skipped.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbij;
import com.melnotor.guns.Host;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.adid.AdvertisingIdService;
import app.adid.AdvertisingIdServiceProxy;
import app.adid.AdvertisingIdServiceStub;
import app.ads.AdConfigFlags;
import app.ads.AdSize;
import app.ads.AdSizeSelector;
import app.ads.AdSizes;
import app.core.EventHub;
import app.plugins.Plugin;
import app.tasks.ConditionalEventTask;
import app.tasks.ExternalEventTask;
import app.tasks.SerialExecutor;
import app.tasks.Task;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    /** The size that the selector picks for the reference among candidates given as width, height pairs. */
    private static String best(AdSize reference, int... candidates) {
        // Candidates come as flat width, height pairs, so their count must be even; an odd count
        // would index past the array.
        List<AdSize> sizes = new ArrayList<>();
        for (int i = 0; i < candidates.length; i += 2) {
            sizes.add(new AdSize(candidates[i], candidates[i + 1]));
        }
        Context context = RuntimeEnvironment.getApplication();
        // String.valueOf turns a null choice into the text "null", so a no-fit case can be
        // asserted like any other.
        return String.valueOf(AdSizeSelector.selectBestSize(context, reference, sizes));
    }

    @Test
    public void selectorPicksTheLargestFittingCandidate() {
        AdSize plain = new AdSize(320, 100);
        // With a plain reference, 320x100 wins over 300x80 and 310x90, which also fit inside it.
        assertEquals("320x100", best(plain, 300, 80, 320, 100, 310, 90));
        // No size is picked: 330x100 is too wide and 320x110 too tall, and 150x100 and 320x60,
        // though inside the reference, are not chosen either.
        assertEquals("null", best(plain, 330, 100, 150, 100, 320, 110, 320, 60));

        AdSize fixedHeight = AdSizes.createFluidCentered(320, 100);
        assertTrue(AdSizes.isHeightFixed(fixedHeight));
        // For the fixed-height reference, 320x40 is chosen while 330x50, 150x50 and the over-tall
        // 320x101 are not.
        assertEquals("320x40", best(fixedHeight, 320, 40, 330, 50, 150, 50, 320, 101));

        AdSize fluid = AdSizes.createFluid(320, 100);
        assertTrue(AdSizes.isFluid(fluid));
        // For a fluid reference, 300x300 is chosen although it is taller than the reference's 100,
        // while 320x330, 320x40 and 150x100 are not.
        assertEquals("300x300", best(fluid, 300, 300, 320, 330, 320, 40, 150, 100));

        Context context = RuntimeEnvironment.getApplication();
        // A null reference or a null candidate list yields null rather than an exception.
        assertNull(AdSizeSelector.selectBestSize(context, null, new ArrayList<>()));
        assertNull(AdSizeSelector.selectBestSize(context, plain, null));
    }

    @Test
    public void eachFlagGetterReturnsItsOwnFlag() {
        // Setting one argument true at a time shows which getter reads which position, so two
        // getters swapped would fail here.
        AdConfigFlags onlyA = new AdConfigFlags(new zzbij(true, false, false));
        assertTrue(onlyA.isEnabledA());
        assertFalse(onlyA.isEnabledB());
        assertFalse(onlyA.isEnabledC());
        AdConfigFlags onlyC = new AdConfigFlags(new zzbij(false, false, true));
        assertFalse(onlyC.isEnabledA());
        assertTrue(onlyC.isEnabledC());
        assertTrue(new AdConfigFlags(new zzbij(false, true, false)).isEnabledB());
    }

    @Test
    public void advertisingIdServiceIsItselfInProcessAndProxiedOverABinder() throws RemoteException {
        AdvertisingIdService local = new AdvertisingIdServiceStub() {
            @Override
            public String getId() {
                return "local";
            }

            @Override
            public boolean isLimitAdTrackingEnabled() {
                return false;
            }

            @Override
            public boolean setAdTrackingLimited(boolean enabled) {
                return enabled;
            }
        };
        // asInterface on the stub's own binder returns the very same object, so in-process callers
        // call the service directly.
        assertSame(local, AdvertisingIdServiceStub.asInterface(local.asBinder()));

        List<Integer> codes = new ArrayList<>();
        // A plain Binder has no local interface for the descriptor, so asInterface must wrap it in
        // a proxy. This one records each transaction code and answers code 1 with a string and
        // code 6 with true; any other code echoes the int it was sent.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws unless the proxy wrote the expected descriptor first, so
                // each call also checks the parcel header.
                data.enforceInterface(DESCRIPTOR);
                codes.add(code);
                reply.writeNoException();
                if (code == 1) {
                    reply.writeString("remote-id");
                } else {
                    reply.writeInt(code == 6 ? 1 : data.readInt());
                }
                return true;
            }
        };
        AdvertisingIdService proxy = AdvertisingIdServiceStub.asInterface(remote);
        assertTrue(proxy instanceof AdvertisingIdServiceProxy);
        assertEquals("remote-id", proxy.getId());
        assertTrue(proxy.isLimitAdTrackingEnabled());
        // Code 2 echoes the written int, so false goes out as 0 and returns false, and true as 1
        // returns true.
        assertFalse(proxy.setAdTrackingLimited(false));
        assertTrue(proxy.setAdTrackingLimited(true));
        // The recorded codes show getId uses 1, isLimitAdTrackingEnabled 6 and
        // setAdTrackingLimited 2, once per call, in call order.
        assertEquals(Arrays.asList(1, 6, 2, 2), codes);
    }

    /** A plugin whose tracker writes down each event it is given. */
    private static Plugin plugin(String name, List<String> events) {
        // recordEvent writes "name data@time" and recordEventImmediate puts "now" after the name,
        // so the list shows which plugin got which data by which path.
        Plugin.Tracker tracker = new Plugin.Tracker() {
            @Override
            public void recordEvent(String data, long timestamp) {
                events.add(name + " " + data + "@" + timestamp);
            }

            @Override
            public void recordEventImmediate(String data, long timestamp) {
                events.add(name + " now " + data + "@" + timestamp);
            }
        };
        return new Plugin() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public Plugin.Tracker getTracker() {
                return tracker;
            }
        };
    }

    private static HashSet<String> tags(String... names) {
        return new HashSet<>(Arrays.asList(names));
    }

    @Test
    public void eventTasksRunInTurnReachTaggedPluginsAndSkipDuplicates() throws JSONException {
        List<String> events = new ArrayList<>();
        // EventHub is a process-wide singleton with no removal shown, so these plugins stay
        // registered after the test.
        EventHub.getInstance().register(plugin("alpha", events));
        EventHub.getInstance().register(plugin("beta", events));
        JSONObject first = new JSONObject("{\"n\":1}");
        JSONObject second = new JSONObject("{\"n\":2}");

        SerialExecutor executor = new SerialExecutor();
        // Trace: the first task reaches only alpha, as no plugin named gamma is registered. The
        // second reaches alpha and beta through the immediate path. The third repeats the second's
        // data under the same "once" key and records nothing. The fourth reaches beta although its
        // data went out before, so only the conditional kind skips repeats.
        executor.enqueue(new ExternalEventTask(new Task.Params("external"), tags("alpha", "gamma"), first, 10));
        executor.enqueue(new ConditionalEventTask(new Task.Params("once"), tags("alpha", "beta"), second, 20));
        executor.enqueue(new ConditionalEventTask(new Task.Params("once"), tags("beta"), second, 30));
        executor.enqueue(new ExternalEventTask(new Task.Params("external"), tags("beta"), first, 40));
        // Because tasks run in turn, any event from the third task would arrive before the fourth
        // task's and change the list compared below.
        Host.runUntil(() -> events.size() == 4);

        assertEquals(Arrays.asList("alpha {\"n\":1}@10", "alpha now {\"n\":2}@20", "beta now {\"n\":2}@20",
                "beta {\"n\":1}@40"), events);
    }
}
