/*
 * Copies the loader's owner, context, layout, params and callback into an anonymous
 * InHouseAdHolder once, then passes each parsed campaign unchanged to an InHouseDownloadCallback
 * built on that holder.
 */
package ads;

import engine.app.server.v2.DataHubHandler;
import engine.app.server.v2.InHouse;

/** Renders a parsed in-house campaign into the InHouseLoader's slot, as InHouseDownloadCallback does. */
public final class InHouseParseCallback implements DataHubHandler.InHouseCallBack {
    private final InHouseDownloadCallback download;

    public InHouseParseCallback(InHouseLoader loader) {
        InHouseAdHolder holder = new InHouseAdHolder() {
        };
        // The holder keeps the references the loader had at construction, so later reassignment of
        // loader fields is not seen by this callback.
        holder.controller = loader.owner;
        holder.context = loader.context;
        holder.layout = loader.layout;
        holder.layoutParams = loader.params;
        holder.callback = loader.callback;
        download = new InHouseDownloadCallback(holder);
    }

    @Override
    public void onInhouseDownload(InHouse inHouse) {
        download.onInhouseDownload(inHouse);
    }
}
