/*
 * Checks that the Firebase token-refresh and message actions resolve through the manifest to this
 * app's own two services. It also checks that each service, started with an Intent carrying a
 * topic sender, stops itself. Each entry pairs an action with its expected service class name. The
 * service is then built by reflection from the resolved name and given one start command.
 */
package com.sydetec.miss.weather.core.fcm;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.sydetec.miss.weather.WithServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FcmServicesTest extends WithServer {

    @Test
    public void tokenRefreshAndMessageEventsRunWithoutServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[][] events = {
                {"com.google.firebase.INSTANCE_ID_EVENT", MissWeatherInstanceIDService.class.getName()},
                {"com.google.firebase.MESSAGING_EVENT", MissWeatherMessagingService.class.getName()}};
        for (String[] event : events) {
            // Firebase finds the service by the event action its manifest entry declares.
            Intent intent = new Intent(event[0]).setPackage(app.getPackageName()).putExtra("from", "/topics/news");
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            assertEquals(event[1], info.serviceInfo.name);

            // The class comes from the resolved name rather than the expected one, so the service
            // that runs is the one the manifest picks.
            Service service = Robolectric.buildService(
                    Class.forName(info.serviceInfo.name).asSubclass(Service.class), intent)
                    .create().startCommand(0, 1).get();
            // The service has stopped itself after the single command, so nothing is left running
            // after the message.
            assertTrue(shadowOf(service).isStoppedBySelf());
        }
    }
}
