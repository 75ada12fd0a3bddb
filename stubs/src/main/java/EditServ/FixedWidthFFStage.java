// Stand-in for the exported-file model package EditServ: the class FixedWidthFFStage.
package EditServ;

public interface FixedWidthFFStage extends JobStage {
}
