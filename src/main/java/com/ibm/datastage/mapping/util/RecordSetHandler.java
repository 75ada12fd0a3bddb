package com.ibm.datastage.mapping.util;

import DataStageX.DSStage;
import DataStageX.DSStageRecord;
import DataStageX.DataStageXPackage;

import com.ibm.datastage.util.DelimitedStringList;

import java.util.Iterator;

/**
 * This class processes Record Set elements.  A delimited list of strings representing child DSStageRecord internal IDs can be assigned.  This string is cut off at
 * DSStage::RecordSet maximum length.
 */
public class RecordSetHandler
{
   /**
    * The limit is read from the model's RecordSet attribute, so the stored value can never be
    * longer than that attribute allows.
    */
   private int maxRecordSetLength_ = MappingHandler.getMaxLengthOfStringAttr(DataStageXPackage.eINSTANCE.getDSStage_RecordSet());

   private static final String MORE_RECORDS_MARKER = "...";

   /**
    * This method cuts off the RecordSet list at DSStage::RecordSet maximum allowed size.
    * 
    * @param stage DSStage
    * @param pcRecordSetList Transient RecordSet or null
    */
   public void recordSetToPersistent( DSStage stage, String pcRecordSetList )
   {
      String recordSetList = pcRecordSetList;

      if ( recordSetList != null && recordSetList.length() > maxRecordSetLength_ )
      {
         // Leaves room for the marker so the result is exactly the maximum length. For example, a
         // maximum of 20 gives 17 characters plus "...". The maximum must be at least the marker
         // length.
         recordSetList = recordSetList.substring(0, maxRecordSetLength_ - MORE_RECORDS_MARKER.length());
         recordSetList += MORE_RECORDS_MARKER;
      }

      stage.setRecordSet(recordSetList);
   }

   /**
    * This method reproduces the transient model value.  If the Record Set was truncated, the list is rebuilt from the
    * internal IDs of the child DSStageRecords.
    * If the Record Set has not been truncated (apparently not over max length) then this method returns the original string.
    * 
    * @param stage DSStage
    * @return String RecordSet list string or null
    */
   public String recordSetFromPersistent( DSStage stage )
   {
      String recordSetList = stage.getRecordSet();
      // Any stored value ending in the marker is rebuilt, even one that was never cut. The rebuilt
      // list holds every child record's internal ID joined by "|", so it can differ from the
      // string originally assigned.
      if ( recordSetList != null && recordSetList.endsWith(MORE_RECORDS_MARKER) )
      {
         DelimitedStringList stageRecordIDList = new DelimitedStringList();
         for ( Iterator it = stage.getHas_DSStageRecord().iterator(); it.hasNext(); )
         {
            DSStageRecord stageRecord = (DSStageRecord) it.next();
            stageRecordIDList.add(MappingHandler.safelyGet(stageRecord.getInternalID()));
         }
         return stageRecordIDList.getDelimitedString("|");
      }
      return recordSetList;
   }
}
