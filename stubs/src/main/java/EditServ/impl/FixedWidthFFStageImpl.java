// Stand-in for the exported-file model package EditServ: the instances of FixedWidthFFStage.
package EditServ.impl;

import EditServ.FixedWidthFFStage;

public class FixedWidthFFStageImpl extends JobStageImpl implements FixedWidthFFStage {
}
