// Stand-in for the queue library's item (lib.queue.data.model.QueueItem): one entry waiting in a
// send queue. The app only names the type (TypedListFactory's list), so it has no members.
package lib.queue.data.model;

public class QueueItem {
}
