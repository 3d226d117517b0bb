/*
 * Turns a SearchView's text changes into an Observable of query strings through a PublishSubject,
 * replacing any query listener already set. Subscribers see only changes made after subscribing;
 * submits emit nothing and the stream never completes.
 */
package com.selroria.android.util.helper;

import androidx.appcompat.widget.SearchView;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxSearchObservable {


    public static Observable<String> fromView(SearchView searchView) {

        final PublishSubject<String> subject = PublishSubject.create();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                subject.onNext(newText);
                return false;
            }
        });

         return subject;



    }
}
