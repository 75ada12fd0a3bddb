// Stand-in for the repository's model package DataStageX: the class DSIMSSegmentSource.
package DataStageX;


public interface DSIMSSegmentSource extends DSIMSSubObject {
}
