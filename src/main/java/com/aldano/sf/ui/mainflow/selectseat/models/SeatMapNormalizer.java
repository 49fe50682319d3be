/*
 * Turns a raw seat map and its area list into a normalized grid of seat objects, then supports the
 * later selection steps: refreshing statuses, grouping chosen seats by area and handing them to
 * discounts. normalize builds the grid once, keying each area's ticket types by area number and
 * giving that same list to every seat of the area. updateSeatStatus walks the grid with the same
 * reversed indexing, so it needs a model with the same row and column counts.
 * generatePreparedAreaMap, getClonedSeatDiscountItemModelList and collectSeatToRecog then turn the
 * chosen seats into packs per discount.
 */
package com.aldano.sf.ui.mainflow.selectseat.models;

import android.util.Log;

import com.aldano.sf.model.SeatAreaModel;
import com.aldano.sf.model.SeatDiscountItemModel;
import com.aldano.sf.model.SeatDiscountType;
import com.aldano.sf.model.SeatMapModel;
import com.aldano.sf.model.SeatRowModel;
import com.aldano.sf.model.SeatTicketTypeModel;
import com.aldano.sf.model.SfMovieClub;
import com.aldano.sf.ui.mainflow.selectseat.utils.SeatsDrawerController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Queue;

import timber.log.Timber;

public class SeatMapNormalizer {

    /**
     * Character positions inside each seat descriptor: index 0 is the area number digit, index 1
     * the seat number digit and index 2 the status character, so "31B" reads as area 3, seat 1,
     * status 'B'.
     */
    public static final int SEAT_STATUS = 2;
    public static final int SEAT_AREA = 0;
    public static final int SEAT_NO = 1;

    /**
     * Returns null when the model has no row list or a NumberFormatException occurs. Otherwise
     * grid rows and columns are both stored in reverse of the model's order. Sorts the caller's
     * area list in place.
     */
    public static SeatMapNormalizedDTO normalize(
            SeatMapModel pSeatMapModel,
            List<SeatAreaModel> pSeatAreaModelList) {
        try {

            SeatMapNormalizedDTO vSeatMapNormalizedDTO = new SeatMapNormalizedDTO();
            // Maps an area number to its ticket types; the same list object becomes every seat's
            // seat type, so all seats of one area share it.
            HashMap<Integer, List<SeatTypeNormalizedDTO>> seatCatMap = new HashMap<>();

            if(pSeatAreaModelList == null) {
                pSeatAreaModelList = new ArrayList<>();
            }

            Collections.sort(pSeatAreaModelList);

            // Position in the sorted area list, used only for the colour; it wraps at the drawer's
            // palette size, so with n colours the area at index n reuses colour 0.
            int areaIndex = 0;
            for(SeatAreaModel pSeatAreaModel : pSeatAreaModelList) {
                List<SeatTicketTypeModel> vSeatTicketTypeModelList = pSeatAreaModel.getTicket_types();
                List<SeatTypeNormalizedDTO> tempSeatTicketTypeModelList = new ArrayList<>();
                for(SeatTicketTypeModel vSeatTicketTypeModel : vSeatTicketTypeModelList) {
                    SeatTypeNormalizedDTO tempSeatTicketTypeModel = new SeatTypeNormalizedDTO();
                    tempSeatTicketTypeModel.setName(vSeatTicketTypeModel.getName());
                    tempSeatTicketTypeModel.setPrice(vSeatTicketTypeModel.getPrice());
                    tempSeatTicketTypeModel.setPrice_pack(vSeatTicketTypeModel.getPrice_pack());
                    tempSeatTicketTypeModel.setType(vSeatTicketTypeModel.getType());
                    tempSeatTicketTypeModel.setIs_special_price(vSeatTicketTypeModel.getIs_special_price());
                    // Area-level values (number, code, image id, colour, quotas) are copied onto
                    // each ticket type, so one entry carries them without its area.
                    tempSeatTicketTypeModel.setAreaNo(pSeatAreaModel.getNumber());
                    tempSeatTicketTypeModel.setAreaCode(pSeatAreaModel.getCode());
                    tempSeatTicketTypeModel.setTicketTypeCode(vSeatTicketTypeModel.getCode());
                    tempSeatTicketTypeModel.setSeatId(pSeatAreaModel.getImage_id());
                    tempSeatTicketTypeModel.setSeatColorInx(areaIndex % SeatsDrawerController.SEAT_COLOR_NUM);
                    tempSeatTicketTypeModel.setRecog_id(vSeatTicketTypeModel.getRecog_id());
                    tempSeatTicketTypeModel.setSeat_in_pack(vSeatTicketTypeModel.getSeat_in_pack());
                    tempSeatTicketTypeModel.setPromo_session_id(vSeatTicketTypeModel.getPromo_session_id());
                    tempSeatTicketTypeModel.setDesc(vSeatTicketTypeModel.getDesc());

                    tempSeatTicketTypeModel.setQuota_total(pSeatAreaModel.getQuota_total());
                    tempSeatTicketTypeModel.setQuota_total_bal(pSeatAreaModel.getQuota_total_bal());

                    tempSeatTicketTypeModelList.add(tempSeatTicketTypeModel);
                }

                // An area number seen twice replaces the earlier list here, while areaIndex still
                // advances.
                seatCatMap.put(pSeatAreaModel.getNumber(), tempSeatTicketTypeModelList);
                areaIndex++;
            }
            // Category order follows HashMap iteration, not the sorted area order.
            vSeatMapNormalizedDTO.setSeatCategories(new ArrayList<>(seatCatMap.values()));

            // Initialize data from the SeatMapModel

            int vRows = pSeatMapModel.getN_row();
            int vCols = pSeatMapModel.getN_col();
            String[]                vRowNames    = new String[vRows];
            SeatNormalizedDTO[][] vNSeats      = new SeatNormalizedDTO[vRows][vCols];

            vSeatMapNormalizedDTO.setRowCount(vRows);
            vSeatMapNormalizedDTO.setColumnCount(vCols);

            List<SeatRowModel> seatRowModelList = pSeatMapModel.getRows();
            if(seatRowModelList == null) {
                return null;
            }


            // rowStart stays -1 when every row id is empty.
            int rowStart = -1, colStart = -1, colEnd = -1;
            for(int i=0; i<vRows; i++) {
                // Grid row i reads model row vRows-1-i; with 5 rows, grid row 0 is model row 4.
                // Row names follow grid order, while each seat keeps its model indices.
                final int realRowIndex = vRows - i - 1;
                SeatRowModel vSeatRowModel = seatRowModelList.get(realRowIndex);
                List<String> vSeats = vSeatRowModel.getSeats();

                vRowNames[i] = vSeatRowModel.getId();
                if(rowStart==-1 && !vSeatRowModel.getId().isEmpty()) {
                    rowStart = i;
                }

                for(int j=0; j<vCols; j++) {
                    final int realColIndex = vCols - j - 1;
                    String vSeatDescr = "";
                    // With no seat list the descriptor stays empty, so every cell of the row
                    // becomes a missing seat.
                    if(vSeats != null) {
                        vSeatDescr = vSeats.get(realColIndex);
                    }

                    final byte status;
                    final int seatId;
                    final int seatAreaNo;



                    if (vSeatDescr.length() >= 3) {
                        status = (byte) vSeatDescr.charAt(SEAT_STATUS);
                        // getNumericValue maps '3' to 3 and a letter such as 'A' to 10; the seat
                        // number instead subtracts '0', so 'A' there gives 17.
                        seatAreaNo = Character.getNumericValue(vSeatDescr.charAt(SEAT_AREA));
                        seatId = vSeatDescr.charAt(SEAT_NO) - '0'; // assuming that seat-no is a valid decimal character
                    } else {
                        // '_' marks a missing seat
                        status = 95;
                        seatAreaNo = 0;
                        seatId = 0;
                    }

                    // Null when no area has this number, which includes missing seats unless an
                    // area numbered 0 exists.
                    List<SeatTypeNormalizedDTO> tempNumList = seatCatMap.get(seatAreaNo);

                    SeatNormalizedDTO tempSeatNormalizedDTO = new SeatNormalizedDTO();
                    tempSeatNormalizedDTO.setRow(realRowIndex);
                    tempSeatNormalizedDTO.setColumn(realColIndex);
                    tempSeatNormalizedDTO.setId(seatId);
                    tempSeatNormalizedDTO.setSeatType(tempNumList);
                    tempSeatNormalizedDTO.setStatus(status);
                    vNSeats[i][j] = tempSeatNormalizedDTO;

                }
            }


            // Determine the range of used columns

            colStart = -1;
            // Grid column i holds model column vCols-1-i, so this scan yields the lowest model
            // column that has a non-zero seat id. With 6 columns and seats only in model columns 1
            // to 4, it stops at i=4 and colStart=1.
            for(int i=vCols-1;i>=0;i--) {
                for(int j=0; j<vRows; j++) {
                    if(vNSeats[j][i].getId() != 0) {
                        colStart = vCols - i - 1;
                        break;
                    }
                }
                if(colStart != -1) {
                    break;
                }
            }

            colEnd = -1;
            // colEnd is the grid index of the first occupied column; in the 6-column example model
            // column 4 sits at grid column 1, giving colEnd=1. Both values stay -1 when no seat
            // has a non-zero id.
            for(int i=0;i<vCols;i++) {
                for(int j=0; j<vRows; j++) {
                    if(vNSeats[j][i].getId() != 0) {
                        colEnd = i;
                        break;
                    }
                }
                if(colEnd != -1) {
                    break;
                }
            }

            vSeatMapNormalizedDTO.setSeats(vNSeats);
            vSeatMapNormalizedDTO.setRowIds(vRowNames);

            vSeatMapNormalizedDTO.setRowStart(rowStart);
            vSeatMapNormalizedDTO.setColumnStart(colStart);
            vSeatMapNormalizedDTO.setColumnEnd(colEnd);

            return vSeatMapNormalizedDTO;

        } catch (NumberFormatException e) {
            // A NumberFormatException anywhere in the build discards the whole result after
            // logging.
            Timber.e(e);
            return null;
        }
    }

    /**
     * An empty list logs and yields null, and a single entry is returned whatever its type.
     * Otherwise "N" fills the default slot and "G" the lagalcy slot, with a later match
     * overwriting an earlier one. The first untyped entry becomes the default, further untyped
     * entries fill the lagalcy slot, and other codes are ignored. A null or expired member gets
     * the default; any other member gets the lagalcy entry if it is set, else the default, which
     * may be null.
     */
    private static SeatTicketTypeModel selectSeatTicketTypeModel(List<SeatTicketTypeModel> seatTicketTypeModelList, SfMovieClub pMemberModel) {
        SeatTicketTypeModel defaultSeatTicketTypeModel = null;
        SeatTicketTypeModel lagalcySeatTicketTypeModel = null;

        if(seatTicketTypeModelList.size() == 0) {
            Timber.e("SeatTicketTypeModel is null");
            return null;
        }

        if(seatTicketTypeModelList.size() == 1) {
            return seatTicketTypeModelList.get(0);
        }

        for(SeatTicketTypeModel seatTicketTypeModel : seatTicketTypeModelList) {
            if(seatTicketTypeModel.getType() == null) {
                if(defaultSeatTicketTypeModel == null) {
                    defaultSeatTicketTypeModel = seatTicketTypeModel;
                } else {
                    lagalcySeatTicketTypeModel = seatTicketTypeModel;
                }
                continue;
            }

            switch (seatTicketTypeModel.getType()) {
                case "N":
                    defaultSeatTicketTypeModel = seatTicketTypeModel;
                    break;
                case "G":
                    lagalcySeatTicketTypeModel = seatTicketTypeModel;
                    break;
            }
        }

        if(pMemberModel == null) {
            // Assume as null member
            return defaultSeatTicketTypeModel;
        }

        if(pMemberModel.isExpired()) {
            return defaultSeatTicketTypeModel;
        }

        return lagalcySeatTicketTypeModel != null ? lagalcySeatTicketTypeModel : defaultSeatTicketTypeModel;
    }

    /**
     * Same slot filling as selectSeatTicketTypeModel. For example, types [null, "G"] yield the "G"
     * entry when isLegacyMember is true and the untyped one when it is false.
     */
    public static SeatTypeNormalizedDTO selectSeatTypeNormalizedDTO(List<SeatTypeNormalizedDTO> pSeatTypeNormalizedDTOList,
                                                                    boolean isLegacyMember) {
        SeatTypeNormalizedDTO defaultSeatTypeNormalizedDTO = null;
        SeatTypeNormalizedDTO lagalcySeatTypeNormalizedDTO = null;

        if(pSeatTypeNormalizedDTOList.size() == 0) {
            Timber.e("SeatTicketTypeModel is null");
            return null;
        }

        if(pSeatTypeNormalizedDTOList.size() == 1) {
            return pSeatTypeNormalizedDTOList.get(0);
        }

        for(SeatTypeNormalizedDTO seatTicketTypeModel : pSeatTypeNormalizedDTOList) {
            if(seatTicketTypeModel.getType() == null) {
                if(defaultSeatTypeNormalizedDTO == null) {
                    defaultSeatTypeNormalizedDTO = seatTicketTypeModel;
                } else {
                    lagalcySeatTypeNormalizedDTO = seatTicketTypeModel;
                }
                continue;
            }

            switch (seatTicketTypeModel.getType()) {
                case "N":
                    defaultSeatTypeNormalizedDTO = seatTicketTypeModel;
                    break;
                case "G":
                    lagalcySeatTypeNormalizedDTO = seatTicketTypeModel;
                    break;
            }
        }

        if(isLegacyMember) {
            return lagalcySeatTypeNormalizedDTO != null ? lagalcySeatTypeNormalizedDTO : defaultSeatTypeNormalizedDTO;
        }

        return defaultSeatTypeNormalizedDTO;
    }

    /**
     * Re-reads every cell's status character into the existing grid with the same reversed
     * indexing as normalize. Seats whose status is unchanged are left alone.
     */
    public static void updateSeatStatus (
            SeatMapNormalizedDTO pSeatMapNormalizedDTO,
            SeatMapModel pSeatMapModel,
            List<SeatNormalizedDTO> pListOfRemovedSeatNormalizedDTOs) {

        // A NumberFormatException ends the refresh silently, and cells already updated keep their
        // new status.
        try {

            int vRows = pSeatMapModel.getN_row();
            int vCols = pSeatMapModel.getN_col();

            SeatNormalizedDTO[][] normalizedSeats = pSeatMapNormalizedDTO.getSeats();

            List<SeatRowModel> seatRowModelList = pSeatMapModel.getRows();
            if(seatRowModelList == null) {
                return;
            }

            for(int i=0; i<vRows; i++) {
                SeatRowModel vSeatRowModel = seatRowModelList.get(vRows-i-1);
                List<String> vSeats = vSeatRowModel.getSeats();

                for(int j=0; j<vCols; j++) {
                    String vSeatDescr = "";
                    if(vSeats != null) {
                        vSeatDescr = vSeats.get(vCols-j-1);
                    }

                    final byte status;
                    if (vSeatDescr.length() >= 3) {
                        status = (byte) vSeatDescr.charAt(SEAT_STATUS);
                    } else {
                        // '_' marks a missing seat
                        status = 95;
                    }

                    SeatNormalizedDTO seatNormalizedDTO = normalizedSeats[i][j];
                    // Only a change is acted on, so a seat that was already 'B' at the previous
                    // refresh is not reported again.
                    if(seatNormalizedDTO.getStatus() != status) {

                        seatNormalizedDTO.setStatus(status);

                        // 'B' marks a busy seat
                        if(status == 66) {
                            // This seat is just used by others.
                            // Remove it from the selection list.

                            if(seatNormalizedDTO.isSelected()) {
                                // The seat is only reported; this method does not clear its
                                // selected flag.
                                pListOfRemovedSeatNormalizedDTOs.add(seatNormalizedDTO);
                            }
                        }
                    }
                }
            }
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * Copies each area's queue into a new list in iteration order, skipping areas with no ticket
     * types or no chosen seats. collectSeatToRecog can then take seats from the copies without
     * emptying the queues.
     */
    public static Hashtable<List<SeatTypeNormalizedDTO>, List<SeatNormalizedDTO>> generatePreparedAreaMap(
            Hashtable<List<SeatTypeNormalizedDTO>, Queue<SeatNormalizedDTO>> pSelectedAreasMap) {
        Hashtable<List<SeatTypeNormalizedDTO>, List<SeatNormalizedDTO>> selectedAreaMap = new Hashtable<>();
        for(List<SeatTypeNormalizedDTO> key : pSelectedAreasMap.keySet()) {
            Queue<SeatNormalizedDTO> tempQueue = pSelectedAreasMap.get(key);
            if(key==null || key.size()==0 || tempQueue==null || tempQueue.size()==0) {
                continue;
            }

            List<SeatNormalizedDTO> val = new ArrayList<>(tempQueue);
            selectedAreaMap.put(key, val);
        }
        return selectedAreaMap;
    }

    /**
     * Sorts in place by the area code of each area's first ticket type, ignoring case, and returns
     * the same list. Every inner list must be non-empty, which generatePreparedAreaMap ensures for
     * its keys.
     */
    public static List<List<SeatTypeNormalizedDTO>> getSortedAreas(List<List<SeatTypeNormalizedDTO>> preparedAreas) {
        Collections.sort(preparedAreas, new Comparator<List<SeatTypeNormalizedDTO>>() {
            @Override
            public int compare(List<SeatTypeNormalizedDTO> o1, List<SeatTypeNormalizedDTO> o2) {
                return o1.get(0).getAreaCode().compareToIgnoreCase(o2.get(0).getAreaCode());
            }
        });
        return preparedAreas;
    }

    /**
     * Clones the items of all lists, in argument order, so the ordering below and the seat lists
     * and used counts set later act on copies. Collections.sort is stable, so items ranked equal
     * keep that argument order.
     */
    @SafeVarargs
    public static List<SeatDiscountItemModel> getClonedSeatDiscountItemModelList(List<SeatDiscountItemModel>... pLists) {

        List<SeatDiscountItemModel> newList = new ArrayList<>();
        for(List<SeatDiscountItemModel> list : pLists) {
            for(SeatDiscountItemModel item : list) {
                newList.add(item.clone());
            }
        }

        // Order: BURNPOINT items by endDate, earliest first (a date that cannot be parsed sorts
        // after the others), then the other types, then PRIVILEGE, then VOUCHER.
        Collections.sort(newList, (oldSeatDiscountItemModel, newSeatDiscountItemModel) -> {

            if (oldSeatDiscountItemModel.getDiscountType() == SeatDiscountType.BURNPOINT &&
                    newSeatDiscountItemModel.getDiscountType() == SeatDiscountType.BURNPOINT) {
                // Parses both end dates with the day/month/year hour:minute pattern and compares
                // them as longs.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                return Long.compare(
                        PromotionRepository.parseEndTime(simpleDateFormat, oldSeatDiscountItemModel.getPrivilegeRecogModel().burnpoint.endDate),
                        PromotionRepository.parseEndTime(simpleDateFormat, newSeatDiscountItemModel.getPrivilegeRecogModel().burnpoint.endDate));
            } else if (oldSeatDiscountItemModel.getDiscountType().name() == "VOUCHER"
                    && newSeatDiscountItemModel.getDiscountType().name() == "VOUCHER") {
                return 0;
            } else if (oldSeatDiscountItemModel.getDiscountType().name() == "VOUCHER"
                    && newSeatDiscountItemModel.getDiscountType().name() != "VOUCHER") {
                return 1;
            } else if (newSeatDiscountItemModel.getDiscountType().name() == "VOUCHER") {
                return -1;
            } else if (oldSeatDiscountItemModel.getDiscountType().name() == "PRIVILEGE"
                    && newSeatDiscountItemModel.getDiscountType().name() == "PRIVILEGE") {
                return 0;
            } else if (oldSeatDiscountItemModel.getDiscountType().name() == "PRIVILEGE"
                    && newSeatDiscountItemModel.getDiscountType().name() != "PRIVILEGE") {
                return 1;
            } else if (newSeatDiscountItemModel.getDiscountType().name() == "PRIVILEGE") {
                return -1;
            } else if (oldSeatDiscountItemModel.getDiscountType() == SeatDiscountType.BURNPOINT) {
                return -1;
            } else if (newSeatDiscountItemModel.getDiscountType() == SeatDiscountType.BURNPOINT) {
                return 1;
            } else {
                return 0;
            }

        });

        return newList;
    }

    /**
     * Discounts are served in list order, so earlier ones take seats first. Within each area the
     * first ticket type that matches the discount's recog id and whose pack size fits the
     * remaining seats is used. Seats are removed from the given map's lists, so the caller's map
     * shrinks as seats are assigned. The discount list is copied shallowly, and its items are
     * updated in place.
     */
    public static List<SeatDiscountItemModel> collectSeatToRecog(List<SeatDiscountItemModel> pSeatDiscountItemModelList,
                                                                  Hashtable<List<SeatTypeNormalizedDTO>, List<SeatNormalizedDTO>> selectedAreaMap) {

        int discountIndex=0;
        List<List<SeatTypeNormalizedDTO>> preparedAreas = new ArrayList<>(selectedAreaMap.keySet());
        pSeatDiscountItemModelList = new ArrayList<>(pSeatDiscountItemModelList);

        while (discountIndex < pSeatDiscountItemModelList.size()) {
            SeatDiscountItemModel currentSeatDiscountItemModel = pSeatDiscountItemModelList.get(discountIndex);
            // Counts packs, not seats: each unit takes seat_in_pack seats.
            int seatInPackRequired = currentSeatDiscountItemModel.getSelected();

            log("recog " + currentSeatDiscountItemModel.getPrivilegeRecogModel().getTitle().getTh()
                    + " " + currentSeatDiscountItemModel.getPrivilegeRecogModel().getId());
            int areaInx=0;
            List<SeatNormalizedListDTO> seatNormalizedlist = new ArrayList<>();

            while (areaInx < preparedAreas.size()) {

                List<SeatNormalizedDTO> selectedNormalizedseats = selectedAreaMap.get(preparedAreas.get(areaInx));

                if(selectedNormalizedseats.size() == 0) {
                    areaInx++;
                    continue;
                }

                int seatInx = 0;
                while (seatInx < preparedAreas.get(areaInx).size()) {

                    SeatTypeNormalizedDTO seatTypeNormalizedDTO = preparedAreas.get(areaInx).get(seatInx);
                    // A discount that wants zero packs stops at the first non-matching type of
                    // each area.
                    if (seatTypeNormalizedDTO.getRecog_id() != currentSeatDiscountItemModel
                            .getPrivilegeRecogModel().getId()
                            || selectedNormalizedseats.size() < seatTypeNormalizedDTO.getSeat_in_pack()) {// Not match or not enough seats for a pack, go to next seat type
                        seatInx++;
                        if (seatInPackRequired == 0) {
                            break;
                        }
                        continue;
                    }

                    // Example: 5 seats left and a pack size of 2 give 2 packs, capped at the packs
                    // still wanted; 4 seats go and 1 remains for later discounts.
                    int totalMatch = selectedNormalizedseats.size() / seatTypeNormalizedDTO.getSeat_in_pack();

                    if(totalMatch>seatInPackRequired) {
                        totalMatch=seatInPackRequired;
                    }

                    for(int matchInx=0; matchInx < totalMatch; matchInx++) {

                        List<SeatNormalizedDTO> seatNormallist = new ArrayList<SeatNormalizedDTO>();
                        int seatNum = seatTypeNormalizedDTO.getSeat_in_pack();
                        while (seatNum > 0) {
                            // Takes seats from the head of the list, in the order the selection
                            // queue held them.
                            SeatNormalizedDTO seatNormalizedDTO = selectedNormalizedseats.remove(0);
                            seatNormallist.add(seatNormalizedDTO);
                            seatNum--;
                        }


                        seatNormalizedlist.add(new SeatNormalizedListDTO(seatNormallist, seatTypeNormalizedDTO));
                    }

                    seatInPackRequired -= totalMatch;
                    preparedAreas.remove(seatTypeNormalizedDTO);
                    // After one matching type this area is finished for this discount, even if
                    // seats remain.
                    break;
                }

                if(seatInPackRequired == 0) {
                    break;
                }

                areaInx++;
            }

            discountIndex++;

            currentSeatDiscountItemModel.setSeatList(seatNormalizedlist);
            // Used counts the packs actually filled; for example, 2 wanted with 1 filled gives 1.
            currentSeatDiscountItemModel.setUsed(currentSeatDiscountItemModel.getSelected() -seatInPackRequired);
        }

        return pSeatDiscountItemModelList;

    }

    /**
     * Largest chunk, in characters, written by a single log call.
     */
    final static int LOG_MAX_SIZE = 3000;

    // Logs line by line, splitting lines longer than LOG_MAX_SIZE
    public static void log(String text) {
        int len = text.length();
        int pos = 0;
        // Example: "ab\ncd" logs "ab" then "cd", and a 7000-character line logs chunks of 3000,
        // 3000 and 1000. An empty string logs nothing, and a trailing newline adds no empty entry.
        while (pos < len) {
            int newLine = text.indexOf('\n', pos);
            if (newLine == -1) newLine = len;

            while (true) {
                int p = Math.min(newLine, pos + LOG_MAX_SIZE);
                Log.e("MYTAG", text.substring(pos, p));
                pos = p;
                if (p >= newLine)
                    break;
            }
            // Steps over the newline character itself.
            pos++;
        }
    }
}
