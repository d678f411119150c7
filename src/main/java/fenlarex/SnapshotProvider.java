/*
 * Implemented by whatever can capture the editor's state as one DraftSnapshot.
 */
package fenlarex;

/**
 * Gives the editor's current state as a draft snapshot.
 */
public interface SnapshotProvider {
	DraftSnapshot createSnapshot();
}
