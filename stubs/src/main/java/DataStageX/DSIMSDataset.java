// Stand-in for the repository's model package DataStageX: the class DSIMSDataset.
package DataStageX;


public interface DSIMSDataset extends DSIMSSubObject {
}
