/*
 * Hands out candidate URLs one at a time through next, ordered so that URLs in neither shared
 * priority set come first, then those in mediumPriorityUrls, then those in lowPriorityUrls, each
 * group keeping its input order. A list of two or more URLs is walked once and a single-URL list
 * is walked twice, while the one-string constructor allows one pass.
 */
package app.network;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;

public final class UrlCycler {
    /**
     * Shared by all instances and read only in the list constructor; a URL found in both sets is
     * treated as low priority because that set is checked first.
     */
    public static final HashSet lowPriorityUrls = new HashSet();
    public static final HashSet mediumPriorityUrls = new HashSet();
    public int cycleCount;
    public final int maxCycles;
    public int position = -1;
    public final ArrayList urls;
    public final int urlCount;

    public UrlCycler(List list) {
        if (list.isEmpty()) {
            throw new IllegalArgumentException("urls can't be empty");
        }
        urlCount = list.size();
        urls = new ArrayList(urlCount);

        ArrayList mediumPriorityItems = null;
        ArrayList lowPriorityItems = null;
        for (String url : (List<String>) list) {
            UrlItem urlItem = new UrlItem(url);
            if (lowPriorityUrls.contains(url)) {
                if (lowPriorityItems == null) {
                    lowPriorityItems = new ArrayList();
                }
                lowPriorityItems.add(urlItem);
            } else if (mediumPriorityUrls.contains(url)) {
                if (mediumPriorityItems == null) {
                    mediumPriorityItems = new ArrayList();
                }
                mediumPriorityItems.add(urlItem);
            } else {
                urls.add(urlItem);
            }
        }
        if (mediumPriorityItems != null) {
            urls.addAll(mediumPriorityItems);
        }
        if (lowPriorityItems != null) {
            urls.addAll(lowPriorityItems);
        }
        // The value is not used.
        boolean flag = UrlConfig.enabled;
        maxCycles = urlCount >= 2 ? 1 : 2;
    }

    public UrlCycler(String url) {
        ArrayList items = new ArrayList(1);
        this.urls = items;
        items.add(new UrlItem(url));
        urlCount = 1;
        maxCycles = 1;
    }

    public final UrlItem next() {
        int cycles = cycleCount;
        boolean hasNext = false;
        if (cycles < maxCycles) {
            hasNext = true;
        }
        if (hasNext) {
            int nextPosition = position + 1;
            // Reaching the last index ends a pass: with three URLs and maxCycles 1, calls return
            // indexes 0, 1 and 2, the third bumps cycleCount to 1, and a fourth call throws.
            if (nextPosition >= urlCount - 1) {
                position = -1;
                cycleCount = cycles + 1;
            } else {
                position = nextPosition;
            }
            return (UrlItem) urls.get(nextPosition);
        }
        throw new NoSuchElementException();
    }
}
