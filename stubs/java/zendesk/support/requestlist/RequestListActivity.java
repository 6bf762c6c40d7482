/*
 * Stand-in for the Zendesk Support SDK's request list screen (the SDK is not served here): lists
 * the requests kept by the stand-in store, newest first, with their id, subject, date and number
 * of attachments.
 */
package zendesk.support.requestlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.List;

import zendesk.core.Zendesk;
import zendesk.support.ProviderStore;
import zendesk.support.Request;
import zendesk.support.Support;

public class RequestListActivity extends Activity {
    private ArrayAdapter<String> adapter;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * This stub's show takes only a context and starts the screen with a bare intent, while
         * the Support SDK's builder show also accepts UI configs and hands them to the screen.
         */
        public void show(Context context) {
            context.startActivity(new Intent(context, RequestListActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView empty = new TextView(this);
        empty.setText("No requests");
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setEmptyView(empty);
        root.addView(empty);
        root.addView(list);
        setContentView(root);

        Support.INSTANCE.init(Zendesk.INSTANCE);
        ProviderStore store = Support.INSTANCE.provider();
        if (store == null) {
            return;
        }
        store.requestProvider().getAllRequests(new ZendeskCallback<List<Request>>() {
            @Override
            public void onSuccess(List<Request> requests) {
                for (int i = requests.size() - 1; i >= 0; i--) {
                    Request r = requests.get(i);
                    adapter.add("#" + r.getId() + "  " + r.getSubject() + "\n" + r.getCreatedAt()
                            + "  attachments: " + r.getAttachments().size());
                }
            }

            @Override
            public void onError(ErrorResponse error) {
            }
        });
    }
}
